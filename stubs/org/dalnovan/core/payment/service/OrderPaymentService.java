package org.dalnovan.core.payment.service;

import io.lanrara.core.payment.domain.PaymentTransactionConfirm;

import org.dalnovan.core.payment.domain.OrderPayment;

public interface OrderPaymentService {

    OrderPayment save(OrderPayment payment);

    PaymentTransactionConfirm createTransactionConfirm();

    PaymentTransactionConfirm save(PaymentTransactionConfirm transactionConfirm);
}
