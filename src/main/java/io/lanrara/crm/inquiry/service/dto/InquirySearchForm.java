/*
 * Criteria for finding inquiries: the types, the customer, one inquiry id and its password. Paging
 * and detail-window settings come with defaults on construction, so a caller only overrides what
 * it needs.
 */
package io.lanrara.crm.inquiry.service.dto;

import io.lanrara.common.web.response.Paging;
import io.lanrara.crm.inquiry.service.type.InquiryType;

import org.dalnovan.profile.core.domain.Customer;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class InquirySearchForm {
    protected InquiryType[] inquiryTypes;
    protected Customer customer;
    protected Long inquiryId;
    protected String password;
    /**
     * Starts as a new Paging, so paging is never null unless a caller sets it to null.
     */
    protected Paging paging = new Paging();
    /**
     * Details are included unless a caller sets this to false.
     */
    protected Boolean includeDetails = true;
    // Details come newest first, below this id when given, at most detailSize of them.
    protected Long lastDetailId;
    protected Integer detailSize = 20;

    /**
     * Delegates with a null password; use the four-argument form to pass one.
     */
    public InquirySearchForm(InquiryType[] inquiryTypes, Customer customer, Long inquiryId) {
        this(inquiryTypes, customer, inquiryId, null);
    }

    public InquirySearchForm(InquiryType[] inquiryTypes, Customer customer, Long inquiryId, String password) {
        this.inquiryTypes = inquiryTypes;
        this.customer = customer;
        this.inquiryId = inquiryId;
        this.password = password;
    }
}
