/*
 * Extension point for the inquiry form service: a handler can take part in creating, modifying,
 * closing, validating and reading inquiries. Every method returns an ExtensionResultStatusType.
 * Where there is a value to hand back (a new Inquiry, an InquiryDTO, a list or a count), it goes
 * through the ExtensionResultHolder argument rather than the return value.
 */
package io.lanrara.crm.inquiry.service.extension;

import io.lanrara.crm.inquiry.domain.Inquiry;
import io.lanrara.crm.inquiry.domain.InquiryTypeItem;
import io.lanrara.crm.inquiry.service.dto.InquiryDTO;
import io.lanrara.crm.inquiry.service.dto.InquiryForm;
import io.lanrara.crm.inquiry.service.dto.InquiryRatingForm;
import io.lanrara.crm.inquiry.service.dto.InquirySearchForm;
import io.lanrara.crm.inquiry.service.exception.InquiryException;

import java.util.List;

import org.dalnovan.common.extension.ExtensionHandler;
import org.dalnovan.common.extension.ExtensionResultHolder;
import org.dalnovan.common.extension.ExtensionResultStatusType;

public interface InquiryFormServiceExtensionHandler extends ExtensionHandler {

    ExtensionResultStatusType createInquiry(InquiryForm form, InquiryTypeItem inquiryTypeItem, ExtensionResultHolder<Inquiry> resultHolder);

    /**
     * Has no result holder, so it reports back only through its status.
     */
    ExtensionResultStatusType modifyInquiry(Inquiry inquiry, InquiryForm form, InquiryTypeItem inquiryTypeItem);

    ExtensionResultStatusType closeInquiry(InquiryRatingForm inquiryRatingForm);

    /**
     * The only method here that may reject its input by throwing InquiryException, whose error
     * type carries the status and message.
     */
    ExtensionResultStatusType validate(InquirySearchForm inquirySearchForm) throws InquiryException;

    ExtensionResultStatusType getInquiry(Inquiry inquiry, InquirySearchForm inquirySearchForm, ExtensionResultHolder<InquiryDTO> resultHolder);

    ExtensionResultStatusType getInquiries(InquirySearchForm inquirySearchForm, ExtensionResultHolder<List<Inquiry>> resultHolder);

    ExtensionResultStatusType getInquiriesCount(InquirySearchForm inquirySearchForm, ExtensionResultHolder<Integer> resultHolder);
}
