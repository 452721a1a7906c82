/*
 * Checked exception built from an InquiryErrorType, which gives it its message. Its getError turns
 * the type's status and description into an ErrorDTO, so callers can answer with both.
 */
package io.lanrara.crm.inquiry.service.exception;

import io.lanrara.common.exception.error.ErrorDTO;
import io.lanrara.crm.inquiry.service.type.InquiryErrorType;

import lombok.Getter;

@Getter
public class InquiryException extends Exception {

    protected final InquiryErrorType errorType;

    // The form the failed request carried, when given.
    protected final transient Object form;

    public InquiryException(InquiryErrorType errorType) {
        this(errorType, null);
    }

    public InquiryException(InquiryErrorType errorType, Object form) {
        super(errorType.getDescription());
        this.errorType = errorType;
        this.form = form;
    }

    /**
     * Builds a new ErrorDTO on each call. For example, INQUIRY_NOT_FOUND gives status 404 with
     * "Inquiry not found".
     */
    public ErrorDTO getError() {
        return new ErrorDTO(errorType.getStatus(), errorType.getDescription());
    }
}
