/*
 * Declares the fulfilled, delivered and completed webhook endpoints, ordered 3010, 3020 and 3030.
 * FulfillmentWorkflowType links its FULFILL, DELIVERY and COMPLETE steps to these three constants,
 * so only those steps carry an endpoint type.
 */
package io.lanrara.core.webhook.event.type;

import io.lanrara.common.webhook.event.type.WebhookEndpointType;

public class FulfillmentEndpointType extends WebhookEndpointType {

    public final static FulfillmentEndpointType FULFILLMENT_FULFILLED = new FulfillmentEndpointType(3010, "FULFILLMENT_FULFILLED", "Fulfillment fulfilled", "주문 상품이 출고 되었을 때", "global.type.webhook.endpoint.type.fulfillment.fulfilled");
    public final static FulfillmentEndpointType FULFILLMENT_DELIVERED = new FulfillmentEndpointType(3020, "FULFILLMENT_DELIVERED", "Fulfillment delivered", "주문 상품이 배송 완료 되었을 때", "global.type.webhook.endpoint.type.fulfillment.delivered");
    public final static FulfillmentEndpointType FULFILLMENT_COMPLETED = new FulfillmentEndpointType(3030, "FULFILLMENT_COMPLETED", "Fulfillment completed", "주문 상품이 구매 확정 되었을 때", "global.type.webhook.endpoint.type.fulfillment.completed");

    public FulfillmentEndpointType(int order, String type, String friendlyType, String description, String messageKey) {
        // Every fulfillment endpoint gets the same domain class name and the keys
        // FULFILLMENT_GROUP_FIELDS, ORDER_FIELDS and CUSTOMER_FIELDS, in that order.
        super(order, type, friendlyType, description, messageKey, "org.dalnovan.core.order.domain.FulfillmentGroupImpl", "FULFILLMENT_GROUP_FIELDS", "ORDER_FIELDS", "CUSTOMER_FIELDS");
    }
}
