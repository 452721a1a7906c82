/*
 * Review counts for a customer or a product under the given paging, and a customer's approved
 * counts grouped by review type key.
 */
package io.lanrara.core.review.service;

import io.lanrara.common.web.response.Paging;

import java.util.Map;

import org.dalnovan.profile.core.domain.Customer;

public interface ReviewService {

    Integer getReviewTotalCountByCustomer(Customer customer, Paging paging);

    Integer getReviewTotalCountByProductId(Long productId, Paging paging);

    /**
     * Approved review counts of the customer by review type key.
     */
    Map<String, Integer> getTypedReviewTotalCountByCustomer(Customer customer);
}
