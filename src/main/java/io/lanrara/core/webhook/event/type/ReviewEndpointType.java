/*
 * Declares webhook endpoints for a review that is created, approved or rejected, ordered 5010,
 * 5020 and 5030. The order numbers group by area across the endpoint classes: 1xxx for orders,
 * 2xxx for claims, 3xxx for fulfillment and 5xxx for reviews. Each instance adds a fixed domain
 * class name plus REVIEW_FIELDS and CUSTOMER_FIELDS.
 */
package io.lanrara.core.webhook.event.type;

import io.lanrara.common.webhook.event.type.WebhookEndpointType;

public class ReviewEndpointType extends WebhookEndpointType {

    public final static ReviewEndpointType REVIEW_CREATED = new ReviewEndpointType(5010, "REVIEW_CREATED", "Review created", "리뷰가 작성 되었을 때", "global.type.webhook.endpoint.type.review.created");
    public final static ReviewEndpointType REVIEW_APPROVED = new ReviewEndpointType(5020, "REVIEW_APPROVED", "Review approved", "리뷰가 승인 되었을 때", "global.type.webhook.endpoint.type.review.approved");
    public final static ReviewEndpointType REVIEW_REJECTED = new ReviewEndpointType(5030, "REVIEW_REJECTED", "Review rejected", "리뷰가 반려 되었을 때", "global.type.webhook.endpoint.type.review.rejected");

    public ReviewEndpointType(int order, String type, String friendlyType, String description, String messageKey) {
        super(order, type, friendlyType, description, messageKey, "io.lanrara.core.review.domain.ReviewImpl", "REVIEW_FIELDS", "CUSTOMER_FIELDS");
    }
}
