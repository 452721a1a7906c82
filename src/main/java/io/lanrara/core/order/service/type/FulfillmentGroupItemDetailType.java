/*
 * Lists the steps a fulfillment group item can reach as EnumType constants.
 * FulfillmentGroupItemDetailImpl stores a constant's type string, and getInstance with that string
 * is how the code turns it back into one of these.
 */
package io.lanrara.core.order.service.type;

import io.lanrara.common.enumeration.EnumType;

public class FulfillmentGroupItemDetailType extends EnumType<FulfillmentGroupItemDetailType> {
    /**
     * Order values rise by 100 along requested, fulfilled, delivered and completed; cancelled
     * comes last at 500.
     */
    public static final FulfillmentGroupItemDetailType REQUESTED = new FulfillmentGroupItemDetailType(100, "REQUESTED", "REQUESTED", "REQUESTED", "FULFILLMENT_GROUP_ITEM_DETAIL_TYPE_REQUESTED");
    public static final FulfillmentGroupItemDetailType FULFILLED = new FulfillmentGroupItemDetailType(200, "FULFILLED", "FULFILLED", "FULFILLED", "FULFILLMENT_GROUP_ITEM_DETAIL_TYPE_FULFILLED");
    public static final FulfillmentGroupItemDetailType DELIVERED = new FulfillmentGroupItemDetailType(300, "DELIVERED", "DELIVERED", "DELIVERED", "FULFILLMENT_GROUP_ITEM_DETAIL_TYPE_DELIVERED");
    public static final FulfillmentGroupItemDetailType COMPLETED = new FulfillmentGroupItemDetailType(400, "COMPLETED", "COMPLETED", "COMPLETED", "FULFILLMENT_GROUP_ITEM_DETAIL_TYPE_COMPLETED");
    public static final FulfillmentGroupItemDetailType CANCELLED = new FulfillmentGroupItemDetailType(500, "CANCELLED", "CANCELLED", "CANCELLED", "FULFILLMENT_GROUP_ITEM_DETAIL_TYPE_CANCELLED");

    public FulfillmentGroupItemDetailType(int order, String type, String friendlyType, String description, String messageKey) {
        super(order, type, friendlyType, description, messageKey);
    }
}
