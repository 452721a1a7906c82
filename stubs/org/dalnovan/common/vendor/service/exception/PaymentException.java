package org.dalnovan.common.vendor.service.exception;

public class PaymentException extends Exception {

    public PaymentException(String message) {
        super(message);
    }
}
