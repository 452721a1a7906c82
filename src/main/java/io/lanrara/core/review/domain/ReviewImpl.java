/*
 * Persists a product review with links to its summary, customer and reviewed order item, plus its
 * rating, after-review flag and update time. Type and status are stored as key strings; the typed
 * getters return null when the column is null and otherwise look the constant up through
 * EnumType.getInstance, while the setters store a key or null. ReviewServiceImpl queries
 * reviewType and reviewStatusType as these strings.
 */
package io.lanrara.core.review.domain;

import io.lanrara.common.enumeration.EnumType;
import io.lanrara.core.review.service.type.ReviewStatusType;
import io.lanrara.core.review.service.type.ReviewType;

import java.time.LocalDateTime;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;

import org.dalnovan.core.order.domain.OrderItem;
import org.dalnovan.core.order.domain.OrderItemImpl;
import org.dalnovan.profile.core.domain.Customer;
import org.dalnovan.profile.core.domain.CustomerImpl;
import org.hibernate.annotations.UpdateTimestamp;

@Entity
@Table(name = "T_REVIEW")
@Getter
@Setter
public class ReviewImpl implements Review {

    @Id
    @GeneratedValue
    protected Long id;

    /**
     * A plain number column, kept apart from the product reached through reviewSummary.
     */
    @Column(name = "PRODUCT_ID")
    protected Long productId;

    @ManyToOne(targetEntity = ReviewSummaryImpl.class)
    @JoinColumn(name = "REVIEW_SUMMARY_ID")
    protected ReviewSummary reviewSummary;

    @ManyToOne(targetEntity = CustomerImpl.class)
    @JoinColumn(name = "CUSTOMER_ID")
    protected Customer customer;

    @ManyToOne(targetEntity = OrderItemImpl.class)
    @JoinColumn(name = "ORDER_ITEM_ID")
    protected OrderItem orderItem;

    @Column(name = "REVIEW_TYPE")
    protected String reviewType;

    @Column(name = "REVIEW_STATUS_TYPE")
    protected String reviewStatusType;

    @Column(name = "RATE_SCORE")
    protected Integer rateScore;

    @Column(name = "AFTER_REVIEW")
    protected Boolean afterReview;

    /**
     * Set by Hibernate on insert and on every update.
     */
    @UpdateTimestamp
    @Column(name = "UPDATED_AT")
    protected LocalDateTime updatedAt;

    @Override
    public ReviewType getReviewType() {
        // The null check keeps a missing type away from getInstance and returns null instead.
        return reviewType == null ? null : EnumType.getInstance(ReviewType.class, reviewType);
    }

    public void setReviewType(ReviewType reviewType) {
        this.reviewType = reviewType == null ? null : reviewType.getType();
    }

    @Override
    public ReviewStatusType getReviewStatusType() {
        return reviewStatusType == null ? null : EnumType.getInstance(ReviewStatusType.class, reviewStatusType);
    }

    public void setReviewStatusType(ReviewStatusType reviewStatusType) {
        // Stores the key string, so queries compare the column against a key such as
        // ReviewStatusType.APPROVED.getType().
        this.reviewStatusType = reviewStatusType == null ? null : reviewStatusType.getType();
    }
}
