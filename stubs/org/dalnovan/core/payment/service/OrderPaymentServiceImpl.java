package org.dalnovan.core.payment.service;

import io.lanrara.core.payment.domain.PaymentTransactionConfirm;

import javax.annotation.Resource;

import org.dalnovan.core.payment.dao.OrderPaymentDao;
import org.dalnovan.core.payment.domain.OrderPayment;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("blOrderPaymentService")
public class OrderPaymentServiceImpl implements OrderPaymentService {

    @Resource(name = "blOrderPaymentDao")
    protected OrderPaymentDao paymentDao;

    @Override
    @Transactional("rcmTransactionManager")
    public OrderPayment save(OrderPayment payment) {
        return paymentDao.save(payment);
    }

    @Override
    public PaymentTransactionConfirm createTransactionConfirm() {
        return paymentDao.createTransactionConfirm();
    }

    @Override
    @Transactional("rcmTransactionManager")
    public PaymentTransactionConfirm save(PaymentTransactionConfirm transactionConfirm) {
        return paymentDao.save(transactionConfirm);
    }
}
