/*
 * Persists each gateway confirmation as a row tied to an order payment, keeping the confirm type
 * as a key string, a success flag and the full response. The typed getter and setter convert
 * between the stored string and PaymentTransactionConfirmType, so the column never holds the
 * object itself.
 */
package io.lanrara.core.payment.domain;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;

import org.dalnovan.common.payment.PaymentTransactionConfirmType;
import org.dalnovan.core.payment.domain.OrderPayment;
import org.dalnovan.core.payment.domain.OrderPaymentImpl;

@Entity
@Table(name = "T_PAYMENT_TRANSACTION_CONFIRM")
@Getter
@Setter
public class PaymentTransactionConfirmImpl implements PaymentTransactionConfirm {

    @Id
    @GeneratedValue
    protected Long id;

    @ManyToOne(targetEntity = OrderPaymentImpl.class)
    @JoinColumn(name = "ORDER_PAYMENT_ID")
    protected OrderPayment orderPayment;

    @Column(name = "CONFIRM_TYPE")
    protected String type;

    @Column(name = "SUCCESS")
    protected boolean success;

    @Lob
    @Column(name = "RAW_RESPONSE")
    protected String rawResponse;

    @Override
    public PaymentTransactionConfirmType getType() {
        return PaymentTransactionConfirmType.getInstance(PaymentTransactionConfirmType.class, type);
    }

    @Override
    public void setType(PaymentTransactionConfirmType type) {
        // A null type stores null in the column.
        this.type = type == null ? null : type.getType();
    }
}
