/*
 * Declares the return-requested webhook endpoint, order 2110. After its five common values, every
 * instance passes WebhookEndpointType a fixed domain class name and the field-group keys
 * CLAIM_RETURN_FIELDS and CUSTOMER_FIELDS.
 */
package io.lanrara.core.webhook.event.type;

import io.lanrara.common.webhook.event.type.WebhookEndpointType;

public class ClaimReturnEndpointType extends WebhookEndpointType {

    public final static ClaimReturnEndpointType CLAIM_RETURN_REQUESTED = new ClaimReturnEndpointType(2110, "CLAIM_RETURN_REQUESTED", "Return requested", "주문 상품의 반품이 요청 되었을 때", "global.type.webhook.endpoint.type.claim.return.requested");

    public ClaimReturnEndpointType(int order, String type, String friendlyType, String description, String messageKey) {
        super(order, type, friendlyType, description, messageKey, "io.lanrara.core.order.domain.ClaimImpl", "CLAIM_RETURN_FIELDS", "CUSTOMER_FIELDS");
    }
}
