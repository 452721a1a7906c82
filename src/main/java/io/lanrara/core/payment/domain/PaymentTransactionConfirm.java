/*
 * Contract for recording a gateway confirmation: the order payment it belongs to, its confirmation
 * type, whether it succeeded and the raw response text.
 */
package io.lanrara.core.payment.domain;

import org.dalnovan.common.payment.PaymentTransactionConfirmType;
import org.dalnovan.core.payment.domain.OrderPayment;

/**
 * The answer of the payment gateway to a confirmation (escrow, …) asked for an order payment.
 */
public interface PaymentTransactionConfirm {

    void setOrderPayment(OrderPayment orderPayment);

    PaymentTransactionConfirmType getType();

    void setType(PaymentTransactionConfirmType type);

    boolean isSuccess();

    void setSuccess(boolean success);

    void setRawResponse(String rawResponse);
}
