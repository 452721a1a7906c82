package org.dalnovan.core.payment.domain;

import io.lanrara.core.payment.domain.PaymentTransactionConfirm;
import io.lanrara.core.payment.domain.PaymentTransactionConfirmImpl;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import org.dalnovan.common.payment.PaymentGatewayType;
import org.dalnovan.common.payment.PaymentTransactionConfirmType;
import org.dalnovan.common.payment.PaymentType;
import org.dalnovan.core.order.domain.Order;
import org.dalnovan.core.order.domain.OrderImpl;

import lombok.Getter;
import lombok.Setter;

@Entity
@Table(name = "T_ORDER_PAYMENT")
@Getter
@Setter
public class OrderPaymentImpl implements OrderPayment {

    @Id
    @GeneratedValue
    @Column(name = "ORDER_PAYMENT_ID")
    protected Long id;

    @ManyToOne(targetEntity = OrderImpl.class)
    @JoinColumn(name = "ORDER_ID")
    protected Order order;

    @Column(name = "AMOUNT", precision = 19, scale = 5)
    protected BigDecimal amount;

    @Column(name = "REFERENCE_NUMBER")
    protected String referenceNumber;

    // PaymentType key.
    @Column(name = "PAYMENT_TYPE")
    protected String type;

    // PaymentGatewayType key.
    @Column(name = "GATEWAY_TYPE")
    protected String gatewayType;

    @Column(name = "PAYMENT_CONFIG_ALIAS")
    protected String paymentConfigAlias;

    @Column(name = "ESCROW")
    protected boolean escrow;

    @Column(name = "ARCHIVED")
    protected boolean archived;

    // Archiving a payment merges it, so its transactions follow.
    @OneToMany(mappedBy = "orderPayment", targetEntity = PaymentTransactionImpl.class, cascade = CascadeType.ALL)
    protected List<PaymentTransaction> transactions = new ArrayList<>();

    @OneToMany(mappedBy = "orderPayment", targetEntity = PaymentTransactionConfirmImpl.class)
    protected List<PaymentTransactionConfirm> transactionConfirms = new ArrayList<>();

    @Override
    public PaymentType getType() {
        return PaymentType.getInstance(PaymentType.class, type);
    }

    public void setType(PaymentType type) {
        this.type = type == null ? null : type.getType();
    }

    @Override
    public PaymentGatewayType getGatewayType() {
        return PaymentGatewayType.getInstance(PaymentGatewayType.class, gatewayType);
    }

    public void setGatewayType(PaymentGatewayType gatewayType) {
        this.gatewayType = gatewayType == null ? null : gatewayType.getType();
    }

    @Override
    public boolean isActive() {
        return !archived;
    }

    // Confirmed once the gateway has answered a confirmation of this type successfully.
    @Override
    public boolean isTransactionConfirmed(PaymentTransactionConfirmType type) {
        for (PaymentTransactionConfirm confirm : transactionConfirms) {
            if (confirm.isSuccess() && type.equals(confirm.getType())) {
                return true;
            }
        }
        return false;
    }
}
