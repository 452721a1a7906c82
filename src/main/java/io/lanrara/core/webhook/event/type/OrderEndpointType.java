/*
 * Declares the order-submitted (1010) and order-reserved (1020) webhook endpoints. The constructor
 * adds a fixed domain class name and the field-group keys ORDER_FIELDS and CUSTOMER_FIELDS to the
 * five common values, the same for both constants.
 */
package io.lanrara.core.webhook.event.type;

import io.lanrara.common.webhook.event.type.WebhookEndpointType;

public class OrderEndpointType extends WebhookEndpointType {

    public final static OrderEndpointType ORDER_SUBMITTED = new OrderEndpointType(1010, "ORDER_SUBMITTED", "Order submitted", "주문이 완료 되었을 때", "global.type.webhook.endpoint.type.order.submitted");
    public final static OrderEndpointType ORDER_RESERVED = new OrderEndpointType(1020, "ORDER_RESERVED", "Order reserved", "주문이 예약(COD) 되었을 때", "global.type.webhook.endpoint.type.order.reserved");

    public OrderEndpointType(int order, String type, String friendlyType, String description, String messageKey) {
        super(order, type, friendlyType, description, messageKey, "io.lanrara.core.order.domain.CheckoutOrderImpl", "ORDER_FIELDS", "CUSTOMER_FIELDS");
    }
}
