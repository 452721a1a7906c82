/*
 * Carries what is known about a review at approval time. The constructor sets the ids, type,
 * status, rating and after-review flag; the counts and the reward flag are added afterwards
 * through chained with-calls. There are only getters, so after construction the with-methods are
 * the only way to change those later fields. It implements Serializable, so it can travel where
 * Java serialization is used.
 */
package io.lanrara.core.review.dto;

import io.lanrara.core.review.service.type.ReviewStatusType;
import io.lanrara.core.review.service.type.ReviewType;

import java.io.Serializable;
import java.util.Map;

import lombok.Getter;

@Getter
public class ReviewApproveDTO implements Serializable {
    protected Long reviewId;
    protected Long customerId;
    protected Long orderItemId;
    protected ReviewType reviewType;
    protected ReviewStatusType reviewStatusType;
    protected Integer rateScore;
    protected Boolean afterReview;
    protected Integer accumulatedReviewCount;
    protected Integer productReviewCount;
    /**
     * Same shape as the map from getTypedReviewTotalCountByCustomer: review type key to count.
     */
    protected Map<String, Integer> typedReviewCounts;
    /**
     * Stays false until withRewardImmediately(true) is called.
     */
    protected boolean rewardImmediately;

    public ReviewApproveDTO(Long reviewId, Long customerId, Long orderItemId, ReviewType reviewType,
                            ReviewStatusType reviewStatusType, Integer rateScore, Boolean afterReview) {
        this.reviewId = reviewId;
        this.customerId = customerId;
        this.orderItemId = orderItemId;
        this.reviewType = reviewType;
        this.reviewStatusType = reviewStatusType;
        this.rateScore = rateScore;
        this.afterReview = afterReview;
    }

    public ReviewApproveDTO withAccumulatedReviewCount(Integer accumulatedReviewCount) {
        this.accumulatedReviewCount = accumulatedReviewCount;
        return this;
    }

    public ReviewApproveDTO withProductReviewCount(Integer productReviewCount) {
        this.productReviewCount = productReviewCount;
        return this;
    }

    public ReviewApproveDTO withTypedReviewCounts(Map<String, Integer> typedReviewCounts) {
        this.typedReviewCounts = typedReviewCounts;
        return this;
    }

    public ReviewApproveDTO withRewardImmediately(boolean rewardImmediately) {
        this.rewardImmediately = rewardImmediately;
        return this;
    }
}
