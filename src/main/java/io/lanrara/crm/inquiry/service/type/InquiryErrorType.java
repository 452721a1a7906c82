/*
 * Fixed set of inquiry error kinds, each an EnumType constant holding an order, a name, a
 * description and a status. The orders step by 100 in declaration order, from 100 to 1400.
 * InquiryException copies the description into its message and pairs it with the status in the
 * ErrorDTO it returns. The statuses are HTTP codes: 400 for missing or invalid input, 403 for
 * access refused, 404 for absent records, 409 for state conflicts and 500 for a failed save.
 */
package io.lanrara.crm.inquiry.service.type;

import io.lanrara.common.enumeration.EnumType;

public class InquiryErrorType extends EnumType<InquiryErrorType> {
    public static final InquiryErrorType INQUIRY_TYPE_ID_NOT_EXIST = new InquiryErrorType(100, "INQUIRY_TYPE_ID_NOT_EXIST", "Inquiry type id is required", 400);
    public static final InquiryErrorType CONTENT_IS_REQUIRED = new InquiryErrorType(200, "CONTENT_IS_REQUIRED", "Content is required", 400);
    public static final InquiryErrorType CUSTOMER_IS_REQUIRED = new InquiryErrorType(300, "CUSTOMER_IS_REQUIRED", "Customer is required", 400);
    /**
     * A missing password gets 403 rather than 400, the same status as WRONG_CUSTOMER.
     */
    public static final InquiryErrorType PASSWORD_REQUIRED = new InquiryErrorType(400, "PASSWORD_REQUIRED", "Password is required", 403);
    /**
     * The 409 constants (already persisted, replied, finished and confirmed) mark requests that
     * conflict with the inquiry's current state.
     */
    public static final InquiryErrorType INQUIRY_ALREADY_PERSISTED = new InquiryErrorType(500, "INQUIRY_ALREADY_PERSISTED", "Inquiry is already saved", 409);
    public static final InquiryErrorType INQUIRY_ID_NOT_EXIST = new InquiryErrorType(600, "INQUIRY_ID_NOT_EXIST", "Inquiry id is required", 400);
    public static final InquiryErrorType INQUIRY_TYPE_NOT_FOUND = new InquiryErrorType(700, "INQUIRY_TYPE_NOT_FOUND", "Inquiry type not found", 404);
    public static final InquiryErrorType INQUIRY_NOT_FOUND = new InquiryErrorType(800, "INQUIRY_NOT_FOUND", "Inquiry not found", 404);
    public static final InquiryErrorType WRONG_CUSTOMER = new InquiryErrorType(900, "WRONG_CUSTOMER", "Inquiry of another customer", 403);
    public static final InquiryErrorType INQUIRY_ALREADY_REPLIED = new InquiryErrorType(1000, "INQUIRY_ALREADY_REPLIED", "Inquiry is already replied", 409);
    public static final InquiryErrorType INQUIRY_ALREADY_FINISHED = new InquiryErrorType(1100, "INQUIRY_ALREADY_FINISHED", "Inquiry is already finished", 409);
    public static final InquiryErrorType INVALID_REQUEST = new InquiryErrorType(1200, "INVALID_REQUEST", "Invalid request", 400);
    public static final InquiryErrorType ALREADY_CONFIRMED = new InquiryErrorType(1300, "ALREADY_CONFIRMED", "Inquiry detail is already confirmed", 409);
    /**
     * The only constant with status 500.
     */
    public static final InquiryErrorType INQUIRY_SAVE_EXCEPTION = new InquiryErrorType(1400, "INQUIRY_SAVE_EXCEPTION", "Inquiry could not be saved", 500);

    /**
     * The status InquiryException puts into its ErrorDTO.
     */
    protected final int status;

    /**
     * Passes the type string as both type and friendly type, and its lower-case form as the
     * message key; for example, "WRONG_CUSTOMER" gets the key "wrong_customer".
     */
    public InquiryErrorType(int order, String type, String description, int status) {
        super(order, type, type, description, type.toLowerCase());
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
