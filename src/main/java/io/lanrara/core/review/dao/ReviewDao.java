/*
 * Declares the persistence operations for product reviews and the records tied to them: summaries,
 * comments, feedback, configs, field values and assets. Most entities have matching create, find,
 * save and remove methods. Counting queries back the review summary and the comment and feedback
 * totals.
 */
package io.lanrara.core.review.dao;

import io.lanrara.common.web.response.Paging;
import io.lanrara.core.review.domain.Review;
import io.lanrara.core.review.domain.ReviewAsset;
import io.lanrara.core.review.domain.ReviewComment;
import io.lanrara.core.review.domain.ReviewConfig;
import io.lanrara.core.review.domain.ReviewFeedback;
import io.lanrara.core.review.domain.ReviewField;
import io.lanrara.core.review.domain.ReviewFieldValue;
import io.lanrara.core.review.domain.ReviewSummary;
import io.lanrara.core.review.dto.ReviewSummaryCalculateDTO;

import java.util.List;

import org.dalnovan.core.order.domain.OrderItem;
import org.dalnovan.profile.core.domain.Customer;

public interface ReviewDao {

    Review findReviewById(Long id);

    /**
     * Reviews can be listed by product id, by an existing summary or by customer, and each list is
     * limited by the given Paging.
     */
    List<Review> getReviews(Long productId, Paging paging);
    List<Review> getReviews(ReviewSummary summary, Paging paging);

    List<Review> getReviews(Customer customer, Paging paging);

    Review createReview();

    /**
     * save takes a Review and returns a Review, so callers get back an instance to keep using
     * after the save.
     */
    Review save(Review review);

    void remove(Review review);

    ReviewSummary createReviewSummary();

    ReviewSummary saveReviewSummary(ReviewSummary summary);

    List<ReviewComment> getReviewComments(Long reviewId, Paging paging);

    ReviewComment saveReviewComment(ReviewComment comment);

    void removeReviewComment(ReviewComment comment);

    List<ReviewConfig> getAvailableReviewConfigs();

    /**
     * Version codes are returned as plain strings, looked up by config id or by review id.
     */
    String getConfigVersionCode(Long configId);

    ReviewConfig findReviewConfigById(Long reviewConfigId);

    String getReviewVersionCode(Long reviewId);

    /**
     * approvedOnly lets the caller count only approved reviews of the summary.
     */
    ReviewSummaryCalculateDTO getReviewSummaryCalculateDTO(ReviewSummary summary, boolean approvedOnly);

    Integer getCommentCount(Long reviewId);

    ReviewComment findReviewCommentById(Long id);

    /**
     * Feedback is looked up by the pair of review and customer, so the pair points to at most the
     * single result this method returns.
     */
    ReviewFeedback findReviewFeedback(Review review, Customer customer);

    void removeReviewFeedback(ReviewFeedback feedback);

    ReviewFeedback saveReviewFeedback(ReviewFeedback reviewFeedback);

    /**
     * helpful selects which kind of feedback is counted for the review.
     */
    Integer getReviewFeedbackCount(Long reviewId, boolean helpful);

    ReviewComment createReviewComment();

    ReviewFeedback createReviewFeedback();

    ReviewSummary findReviewSummary(Long productId);

    ReviewFieldValue createReviewFieldValue();

    ReviewField findReviewFieldById(Long reviewFieldId);

    ReviewAsset createReviewAsset();

    ReviewFieldValue findReviewFieldValue(Review review, ReviewField field);

    /**
     * An asset is found by its review together with the server path string stored for it.
     */
    ReviewAsset getReviewAsset(Review review, String assetServerPath);

    void removeReviewAsset(ReviewAsset asset);

    ReviewAsset findReviewAsset(Long assetId);

    /**
     * afterReview is passed with the customer, product and order item ids to narrow the lookup.
     */
    Review findReview(Long customerId, Long productId, Long orderItemId, boolean afterReview);

    /**
     * Returns a customer's order items for a product, as OrderItem entities rather than reviews.
     */
    List<OrderItem> getReviewableOrderItems(Customer customer, Long productId);

    /**
     * Total counts are the counterparts of the product and customer getReviews lists, and they
     * take the same Paging argument.
     */
    Integer getReviewTotalCountByProductId(Long productId, Paging paging);

    Integer getReviewTotalCountByCustomer(Customer customer, Paging paging);
}
