/*
 * Service contract for inquiries and their messages. Factory methods make new objects, finders
 * load by id, persist and save store an inquiry with its details, and the list methods page
 * inquiries by type and customer. getInquiries and getInquiriesCount take the same filters, so the
 * count is the total behind the pages.
 */
package io.lanrara.crm.inquiry.service;

import io.lanrara.common.jpa.domain.type.AuditUserType;
import io.lanrara.common.web.response.Paging;
import io.lanrara.crm.inquiry.domain.Inquiry;
import io.lanrara.crm.inquiry.domain.InquiryDetail;
import io.lanrara.crm.inquiry.domain.InquiryTypeItem;
import io.lanrara.crm.inquiry.service.type.InquiryType;

import java.util.List;

import org.dalnovan.profile.core.domain.Customer;

public interface InquiryService {

    Inquiry create();

    InquiryDetail createInquiryDetail();

    Inquiry findInquiryById(Long id);

    InquiryDetail findInquiryDetailById(Long id);

    InquiryTypeItem findInquiryTypeItemById(Long id);

    /**
     * The implementation returns 18 digits: the local time as yyMMddHHmmss followed by a random
     * number below 1,000,000, zero-padded to six.
     */
    String generateTicketNumber();

    /** Stores a new inquiry with its details; a detail without an author is the inquiry's customer's. */
    Inquiry persist(Inquiry inquiry);

    /** Saves the inquiry and stores its new details, authored as in {@link #persist}. */
    Inquiry save(Inquiry inquiry);

    InquiryDetail saveDetail(InquiryDetail detail);

    void removeInquiryDetail(InquiryDetail detail);

    /**
     * Sets finished and both rating fields, then saves; a null score or comment is stored as null.
     */
    void closeInquiry(Inquiry inquiry, Double rateScore, String rateComment);

    /** Marks confirmed the unconfirmed details of the inquiry that the other side (not auditUserType) wrote. */
    void confirmInquiryDetail(Inquiry inquiry, AuditUserType auditUserType);

    /** Details with an id below lastDetailId when given, newest first, at most size of them. */
    List<InquiryDetail> getInquiryDetails(Inquiry inquiry, Long lastDetailId, Integer size);

    List<Inquiry> getInquiries(InquiryType[] inquiryTypes, Customer customer, Paging paging);

    Integer getInquiriesCount(InquiryType[] inquiryTypes, Customer customer, Paging paging);

    String getInquiryTypeItemDisplayName(InquiryTypeItem inquiryTypeItem);
}
