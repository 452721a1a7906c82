package org.dalnovan.core.order.service.type;

import io.lanrara.common.enumeration.EnumType;

public class FulfillmentGroupStatusType extends EnumType<FulfillmentGroupStatusType> {

    public static final FulfillmentGroupStatusType PROCESSING = new FulfillmentGroupStatusType(100, "PROCESSING", "Processing", "Processing", "fulfillment.group.status.PROCESSING");
    public static final FulfillmentGroupStatusType FULFILLED = new FulfillmentGroupStatusType(200, "FULFILLED", "Fulfilled", "Fulfilled", "fulfillment.group.status.FULFILLED");
    public static final FulfillmentGroupStatusType DELIVERED = new FulfillmentGroupStatusType(300, "DELIVERED", "Delivered", "Delivered", "fulfillment.group.status.DELIVERED");
    public static final FulfillmentGroupStatusType COMPLETED = new FulfillmentGroupStatusType(400, "COMPLETED", "Completed", "Completed", "fulfillment.group.status.COMPLETED");

    public FulfillmentGroupStatusType(int order, String type, String friendlyType, String description, String messageKey) {
        super(order, type, friendlyType, description, messageKey);
    }
}
