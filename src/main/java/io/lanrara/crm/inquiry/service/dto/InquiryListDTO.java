/*
 * Result of an inquiry list request, built either with the inquiries found or with an error, and
 * always echoing the search form back.
 */
package io.lanrara.crm.inquiry.service.dto;

import io.lanrara.common.exception.error.ErrorDTO;

import java.util.List;

import lombok.Getter;

@Getter
public class InquiryListDTO {
    protected InquirySearchForm inquirySearchForm;
    protected List<InquiryDTO> inquiries;
    /**
     * This starts as a fresh ErrorDTO, so the success constructor still leaves a non-null error.
     * On the error path the inquiries list stays null.
     */
    protected ErrorDTO error = new ErrorDTO();

    public InquiryListDTO(InquirySearchForm inquirySearchForm, List<InquiryDTO> inquiries) {
        this.inquirySearchForm = inquirySearchForm;
        this.inquiries = inquiries;
    }

    public InquiryListDTO(InquirySearchForm inquirySearchForm, ErrorDTO error) {
        this.inquirySearchForm = inquirySearchForm;
        this.error = error;
    }
}
