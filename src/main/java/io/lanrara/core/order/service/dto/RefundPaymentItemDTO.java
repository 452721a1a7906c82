/*
 * One refund entry of an estimate: an id, the payment type and the amount to give back, collected
 * in EstimateRefundDTO's list.
 */
package io.lanrara.core.order.service.dto;

import lombok.Getter;
import lombok.Setter;

import org.dalnovan.common.money.Money;
import org.dalnovan.common.payment.PaymentType;

@Getter
@Setter
public class RefundPaymentItemDTO {
    private Long id;
    private PaymentType paymentType;
    /**
     * Defaults to a new Money instead of null.
     */
    private Money amount = new Money();

    public RefundPaymentItemDTO withId(Long id) {
        this.id = id;
        return this;
    }

    public RefundPaymentItemDTO withPaymentType(PaymentType paymentType) {
        this.paymentType = paymentType;
        return this;
    }

    public RefundPaymentItemDTO withAmount(Money amount) {
        this.amount = amount;
        return this;
    }
}
