/*
 * Mutable carrier of one inquiry request: customer, type, title, content, contact details and a
 * password. It also carries a search form. The extension handler's createInquiry and modifyInquiry
 * receive it filled in through its setters.
 */
package io.lanrara.crm.inquiry.service.dto;

import io.lanrara.crm.inquiry.service.type.InquiryType;

import org.dalnovan.profile.core.domain.Customer;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class InquiryForm {
    protected Long inquiryId;
    protected Long inquiryTypeId;
    protected InquiryType inquiryType;
    protected Customer customer;
    protected String title;
    protected String content;
    protected String phoneNumber;
    protected String emailAddress;
    protected String password;
    protected InquirySearchForm inquirySearchForm;
}
