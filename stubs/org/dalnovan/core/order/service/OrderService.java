package org.dalnovan.core.order.service;

import org.dalnovan.core.order.domain.Order;

public interface OrderService {

    Order save(Order order, boolean priceOrder);
}
