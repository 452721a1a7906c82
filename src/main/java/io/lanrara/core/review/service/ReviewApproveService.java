/*
 * Approval step for reviews that raises reward and webhook events for the given review.
 */
package io.lanrara.core.review.service;

import io.lanrara.core.review.domain.Review;

public interface ReviewApproveService {

    /**
     * Raises the review reward event and the review webhooks; createdNow also raises REVIEW_CREATED.
     */
    void processApprove(Review review, boolean createdNow);
}
