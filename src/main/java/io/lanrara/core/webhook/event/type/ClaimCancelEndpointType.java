/*
 * Defines the webhook endpoint type raised when an order claim is cancelled.
 */
package io.lanrara.core.webhook.event.type;

import io.lanrara.common.webhook.event.type.WebhookEndpointType;

public class ClaimCancelEndpointType extends WebhookEndpointType {

    public final static ClaimCancelEndpointType ORDER_CANCELED = new ClaimCancelEndpointType(2010, "ORDER_CANCELED", "Order cancelled", "주문 상품이 취소 되었을 때", "global.type.webhook.endpoint.type.order.cancelled");

    public ClaimCancelEndpointType(int order, String type, String friendlyType, String description, String messageKey) {
        // Every instance binds to the claim implementation class by fully qualified name and to
        // the claim-cancel and customer field groups. Only the order, names and message key vary
        // per constant.
        super(order, type, friendlyType, description, messageKey, "io.lanrara.core.order.domain.ClaimImpl", "CLAIM_CANCEL_FIELDS", "CUSTOMER_FIELDS");
    }
}
