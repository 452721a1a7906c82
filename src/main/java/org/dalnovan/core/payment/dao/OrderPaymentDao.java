/*
 * Persists and reads order payments, their transactions and their confirms; the create methods
 * build new instances, which one of the save overloads then stores.
 */
package org.dalnovan.core.payment.dao;

import io.lanrara.core.payment.domain.PaymentTransactionConfirm;

import java.math.BigDecimal;
import java.util.List;

import org.dalnovan.common.vendor.service.exception.PaymentException;
import org.dalnovan.core.order.domain.Order;
import org.dalnovan.core.payment.domain.OrderPayment;
import org.dalnovan.core.payment.domain.PaymentTransaction;

public interface OrderPaymentDao {

    OrderPayment save(OrderPayment payment);

    PaymentTransaction save(PaymentTransaction transaction);

    PaymentTransactionConfirm save(PaymentTransactionConfirm transactionConfirm);

    OrderPayment readPaymentById(Long paymentId);

    List<OrderPayment> readPaymentsForOrder(Order order);

    OrderPayment create();

    PaymentTransaction createTransaction();

    PaymentTransaction readTransactionById(Long transactionId);

    /**
     * Sums the order's payment amounts; OrderPaymentTest expects 30.00 plus 20.50 to give 50.50.
     */
    BigDecimal getOrderPaymentTotal(Order order);

    /**
     * Gives null when no payment has the number, and throws PaymentException when several share
     * it.
     */
    OrderPayment findOrderPaymentByReferenceNumber(String referenceNumber) throws PaymentException;

    PaymentTransactionConfirm createTransactionConfirm();

    void delete(OrderPayment paymentInfo);
}
