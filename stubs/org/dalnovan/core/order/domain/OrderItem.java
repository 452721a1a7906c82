package org.dalnovan.core.order.domain;

public interface OrderItem {

    Long getId();
}
