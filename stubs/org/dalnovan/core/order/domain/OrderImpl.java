package org.dalnovan.core.order.domain;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import org.dalnovan.core.order.service.type.OrderStatusType;
import org.dalnovan.core.payment.domain.OrderPayment;
import org.dalnovan.core.payment.domain.OrderPaymentImpl;
import org.dalnovan.profile.core.domain.Customer;
import org.dalnovan.profile.core.domain.CustomerImpl;

import lombok.Getter;
import lombok.Setter;

@Entity
@Table(name = "T_ORDER")
@Inheritance(strategy = InheritanceType.JOINED)
@Getter
@Setter
public class OrderImpl implements Order {

    @Id
    @GeneratedValue
    @Column(name = "ORDER_ID")
    protected Long id;

    @ManyToOne(targetEntity = CustomerImpl.class)
    @JoinColumn(name = "CUSTOMER_ID")
    protected Customer customer;

    // OrderStatusType key.
    @Column(name = "ORDER_STATUS")
    protected String status;

    @OneToMany(mappedBy = "order", targetEntity = OrderPaymentImpl.class, cascade = CascadeType.ALL)
    protected List<OrderPayment> payments = new ArrayList<>();

    @Override
    public OrderStatusType getStatus() {
        return OrderStatusType.getInstance(OrderStatusType.class, status);
    }

    @Override
    public void setStatus(OrderStatusType status) {
        this.status = status == null ? null : status.getType();
    }
}
