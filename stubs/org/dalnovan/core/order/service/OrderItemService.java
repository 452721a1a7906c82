package org.dalnovan.core.order.service;

public interface OrderItemService {
}
