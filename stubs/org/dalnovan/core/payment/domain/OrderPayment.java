package org.dalnovan.core.payment.domain;

import java.util.List;

import org.dalnovan.common.payment.PaymentGatewayType;
import org.dalnovan.common.payment.PaymentTransactionConfirmType;
import org.dalnovan.common.payment.PaymentType;

public interface OrderPayment {

    Long getId();

    String getReferenceNumber();

    PaymentType getType();

    PaymentGatewayType getGatewayType();

    String getPaymentConfigAlias();

    boolean isActive();

    boolean isEscrow();

    boolean isTransactionConfirmed(PaymentTransactionConfirmType type);

    void setArchived(boolean archived);

    List<PaymentTransaction> getTransactions();
}
