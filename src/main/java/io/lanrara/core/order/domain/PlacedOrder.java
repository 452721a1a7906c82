package io.lanrara.core.order.domain;

import org.dalnovan.core.order.domain.Order;

/**
 * An order that went through checkout: the original checkout order or a replaced version of it.
 */
public interface PlacedOrder extends Order {
}
