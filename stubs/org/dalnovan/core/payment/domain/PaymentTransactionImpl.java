package org.dalnovan.core.payment.domain;

import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;

@Entity
@Table(name = "T_PAYMENT_TRANSACTION")
@Getter
@Setter
public class PaymentTransactionImpl implements PaymentTransaction {

    @Id
    @GeneratedValue
    @Column(name = "PAYMENT_TRANSACTION_ID")
    protected Long id;

    @ManyToOne(targetEntity = OrderPaymentImpl.class)
    @JoinColumn(name = "ORDER_PAYMENT_ID")
    protected OrderPayment orderPayment;

    @Column(name = "AMOUNT", precision = 19, scale = 5)
    protected BigDecimal amount;

    @Column(name = "ARCHIVED")
    protected boolean archived;
}
