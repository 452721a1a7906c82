/*
 * Carries a customer's score and comment for one inquiry; the extension handler's closeInquiry
 * takes it as its only argument.
 */
package io.lanrara.crm.inquiry.service.dto;

import org.dalnovan.profile.core.domain.Customer;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class InquiryRatingForm {
    protected Long inquiryId;
    protected Customer customer;
    protected Double rateScore;
    protected String rateComment;
}
