/*
 * Read view of a customer's product review: product id, author, reviewed order item, type, status,
 * rating and the after-review flag; ReviewImpl adds the setters and the table mapping.
 */
package io.lanrara.core.review.domain;

import io.lanrara.common.jpa.domain.template.EssentialEntity;
import io.lanrara.core.review.service.type.ReviewStatusType;
import io.lanrara.core.review.service.type.ReviewType;

import org.dalnovan.core.order.domain.OrderItem;
import org.dalnovan.profile.core.domain.Customer;

public interface Review extends EssentialEntity {

    Long getProductId();

    Customer getCustomer();

    OrderItem getOrderItem();

    ReviewType getReviewType();

    ReviewStatusType getReviewStatusType();

    Integer getRateScore();

    Boolean getAfterReview();
}
