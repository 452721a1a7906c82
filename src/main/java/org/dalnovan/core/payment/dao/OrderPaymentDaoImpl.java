/*
 * Data access for order payments, their transactions and transaction confirmations, working
 * through the platform entity manager. Writes go through merge. Reads use find by primary key or
 * criteria queries that filter on the order's id or on the reference number. New instances come
 * from the entity configuration or the entity manager's create method. Deletion is a soft delete:
 * delete flags the payment and its transactions as archived and then merges the payment through
 * save.
 */
package org.dalnovan.core.payment.dao;

import io.lanrara.common.jpa.PlatformEntityManager;
import io.lanrara.common.util.CollectionUtil;
import io.lanrara.core.payment.domain.PaymentTransactionConfirm;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;
import javax.persistence.TypedQuery;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

import org.apache.commons.collections4.CollectionUtils;
import org.dalnovan.common.persistence.EntityConfiguration;
import org.dalnovan.common.vendor.service.exception.PaymentException;
import org.dalnovan.core.order.domain.Order;
import org.dalnovan.core.payment.domain.OrderPayment;
import org.dalnovan.core.payment.domain.OrderPaymentImpl;
import org.dalnovan.core.payment.domain.PaymentTransaction;
import org.dalnovan.core.payment.domain.PaymentTransactionImpl;
import org.springframework.stereotype.Repository;

@Repository("blOrderPaymentDao")
public class OrderPaymentDaoImpl implements OrderPaymentDao {
    
    @Resource(name = "platformEntityManager")
    protected PlatformEntityManager em;
    
    @Resource(name = "blEntityConfiguration")
    protected EntityConfiguration entityConfiguration;
    
    @Override
    public OrderPayment save(OrderPayment payment) {
        // JPA merge returns the managed instance, which may be a different object from the
        // argument, so callers of each save method should keep using the returned object.
        return em.merge(payment);
    }
    
    @Override
    public PaymentTransaction save(PaymentTransaction transaction) {
        return em.merge(transaction);
    }

    @Override
    public PaymentTransactionConfirm save(PaymentTransactionConfirm transactionConfirm) {
        return em.merge(transactionConfirm);
    }

    @Override
    public OrderPayment readPaymentById(Long paymentId) {
        // Looks up the implementation class by primary key; JPA find returns null when no row has
        // that id.
        return em.find(OrderPaymentImpl.class, paymentId);
    }
    
    @Override
    public List<OrderPayment> readPaymentsForOrder(Order order) {
        final CriteriaBuilder builder = em.getCriteriaBuilder();
        final CriteriaQuery<OrderPayment> criteria = builder.createQuery(OrderPayment.class);
        Root<OrderPaymentImpl> payment = criteria.from(OrderPaymentImpl.class);
        criteria.select(payment);

        List<Predicate> restrictions = new ArrayList<Predicate>();

        // Filters on the joined order's id, so the order must be non-null with its id set;
        // archived payments are not filtered out by this query.
        restrictions.add(builder.equal(payment.get("order").<Long>get("id"), order.getId()));

        criteria.where(restrictions.toArray(new Predicate[restrictions.size()]));

        TypedQuery<OrderPayment> query = em.createQuery(criteria);
        // Following call marks this query as cacheable
        query.setHint("org.hibernate.cacheable", true);
        return query.getResultList();
    }

    @Override
    public OrderPayment create() {
        // Builds the instance by interface name through the entity configuration, so the concrete
        // class comes from that configuration rather than from the entity manager used by
        // createTransaction.
        return (OrderPayment) entityConfiguration.createEntityInstance(OrderPayment.class.getName());
    }

    @Override
    public PaymentTransaction createTransaction() {
        return em.create(PaymentTransaction.class);
    }
    
    @Override
    public PaymentTransaction readTransactionById(Long transactionId) {
        return em.find(PaymentTransactionImpl.class, transactionId);
    }
    
    @Override
    public BigDecimal getOrderPaymentTotal(Order order) {
        final CriteriaBuilder builder = em.getCriteriaBuilder();
        final CriteriaQuery<BigDecimal> criteria = builder.createQuery(BigDecimal.class);

        Root<OrderPaymentImpl> orderPayment = criteria.from(OrderPaymentImpl.class);
        // The sum runs over the given order's payments; SQL SUM over zero rows gives null, so the
        // result can be null.
        criteria.select(builder.sum(orderPayment.get("amount").as(BigDecimal.class)));
        criteria.where(builder.equal(orderPayment.get("order").<Long>get("id"), order.getId()));

        TypedQuery<BigDecimal> query =  em.createQuery(criteria);

        // An aggregate query without grouping yields exactly one row, so getSingleResult does not
        // throw here even for an order that has no payments.
        return query.getSingleResult();
    }

    @Override
    public OrderPayment findOrderPaymentByReferenceNumber(String referenceNumber) throws PaymentException {
        final CriteriaBuilder builder = em.getCriteriaBuilder();
        final CriteriaQuery<OrderPayment> criteria = builder.createQuery(OrderPayment.class);
        Root<OrderPaymentImpl> payment = criteria.from(OrderPaymentImpl.class);
        criteria.select(payment);

        List<Predicate> restrictions = new ArrayList<>();
        restrictions.add(builder.equal(payment.get("referenceNumber"), referenceNumber));

        criteria.where(restrictions.toArray(new Predicate[restrictions.size()]));

        TypedQuery<OrderPayment> query = em.createQuery(criteria);
        List<OrderPayment> list = query.getResultList();
        // Two or more payments sharing the reference number raise a PaymentException carrying that
        // number; with zero or one row the list is handed to CollectionUtil.getElement.
        if ( list != null && list.size() > 1 ) {
            throw new PaymentException("같은 ReferenceNumber 로 두개 이상의 OrderPayment 가 존재합니다.\nReferenceNumber: " + referenceNumber);
        }

        return CollectionUtil.getElement(list);
    }

    @Override
    public PaymentTransactionConfirm createTransactionConfirm() {
        return em.create(PaymentTransactionConfirm.class);
    }

    @Override
    public void delete(OrderPayment paymentInfo) {
        // The payment and each of its transactions are marked archived instead of being removed,
        // and a null transaction collection is treated as empty. The payment is then merged
        // through save(OrderPayment).
        paymentInfo.setArchived(true);
        for (PaymentTransaction paymentTransaction : CollectionUtils.emptyIfNull(paymentInfo.getTransactions())) {
            paymentTransaction.setArchived(true);
        }
        save(paymentInfo);
    }
    
}
