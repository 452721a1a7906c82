package org.dalnovan.core.order.service.type;

import io.lanrara.common.enumeration.EnumType;

public class OrderStatusType extends EnumType<OrderStatusType> {

    public static final OrderStatusType IN_PROCESS = new OrderStatusType(100, "IN_PROCESS", "In Process", "In Process", "order.status.IN_PROCESS");
    public static final OrderStatusType SUBMITTED = new OrderStatusType(200, "SUBMITTED", "Submitted", "Submitted", "order.status.SUBMITTED");
    public static final OrderStatusType CANCELLED = new OrderStatusType(300, "CANCELLED", "Cancelled", "Cancelled", "order.status.CANCELLED");

    public OrderStatusType(int order, String type, String friendlyType, String description, String messageKey) {
        super(order, type, friendlyType, description, messageKey);
    }
}
