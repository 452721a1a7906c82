/*
 * One payment's share of an order line: the order payment id, its payment type and the amount, set
 * through chained with-calls as ProratedPaymentDTO.clone does.
 */
package io.lanrara.core.order.service.dto;

import lombok.Getter;
import lombok.Setter;

import org.dalnovan.common.money.Money;
import org.dalnovan.common.payment.PaymentType;

@Getter
@Setter
public class ProratedPaymentItemDTO {
    private Long orderPaymentId;
    private PaymentType paymentType;
    /**
     * Starts as a new Money so the amount is not null before withAmount is called.
     */
    private Money amount = new Money();

    public ProratedPaymentItemDTO withOrderPaymentId(Long orderPaymentId) {
        this.orderPaymentId = orderPaymentId;
        return this;
    }

    public ProratedPaymentItemDTO withPaymentType(PaymentType paymentType) {
        this.paymentType = paymentType;
        return this;
    }

    public ProratedPaymentItemDTO withAmount(Money amount) {
        this.amount = amount;
        return this;
    }
}
