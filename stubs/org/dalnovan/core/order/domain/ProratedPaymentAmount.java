package org.dalnovan.core.order.domain;

import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Embeddable;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * The share of one order payment that pays for a fulfillment group item.
 */
@Embeddable
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class ProratedPaymentAmount {

    // PaymentType key.
    @Column(name = "PAYMENT_TYPE")
    protected String paymentType;

    @Column(name = "ORDER_PAYMENT_ID")
    protected Long orderPaymentId;

    @Column(name = "AMOUNT", precision = 19, scale = 5)
    protected BigDecimal amount;
}
