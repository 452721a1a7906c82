package org.dalnovan.core.order.domain;

import java.util.List;

import org.dalnovan.core.order.service.type.OrderStatusType;
import org.dalnovan.core.payment.domain.OrderPayment;
import org.dalnovan.profile.core.domain.Customer;

public interface Order {

    Long getId();

    Customer getCustomer();

    void setCustomer(Customer customer);

    OrderStatusType getStatus();

    void setStatus(OrderStatusType status);

    List<OrderPayment> getPayments();
}
