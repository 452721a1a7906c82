/*
 * Answers the two count calls by delegating to the review DAO, and builds the per-type map itself
 * with a grouped JPQL query on the entity manager. The map's keys are the stored review type
 * strings, not ReviewType objects.
 */
package io.lanrara.core.review.service;

import io.lanrara.common.jpa.PlatformEntityManager;
import io.lanrara.common.web.response.Paging;
import io.lanrara.core.review.dao.ReviewDao;
import io.lanrara.core.review.service.type.ReviewStatusType;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Resource;

import org.dalnovan.profile.core.domain.Customer;
import org.springframework.stereotype.Service;

@Service("rcmReviewService")
public class ReviewServiceImpl implements ReviewService {

    @Resource(name = "rcmReviewDao")
    protected ReviewDao reviewDao;

    @Resource(name = "platformEntityManager")
    protected PlatformEntityManager em;

    @Override
    public Integer getReviewTotalCountByCustomer(Customer customer, Paging paging) {
        return reviewDao.getReviewTotalCountByCustomer(customer, paging);
    }

    @Override
    public Integer getReviewTotalCountByProductId(Long productId, Paging paging) {
        return reviewDao.getReviewTotalCountByProductId(productId, paging);
    }

    @Override
    public Map<String, Integer> getTypedReviewTotalCountByCustomer(Customer customer) {
        // Starts empty, so a customer with no approved reviews gets an empty map rather than null.
        Map<String, Integer> counts = new HashMap<>();
        // Counts only rows whose stored status string equals APPROVED's key, one result row per
        // review type; e.g. two approved reviews of one type and one of another give a map of
        // those two keys to 2 and 1.
        em.createQuery("select r.reviewType, count(r.id) from io.lanrara.core.review.domain.ReviewImpl r"
                        + " where r.customer.id = :customerId and r.reviewStatusType = :status group by r.reviewType",
                        Object[].class)
                .setParameter("customerId", customer.getId())
                .setParameter("status", ReviewStatusType.APPROVED.getType())
                .getResultList()
                .forEach(row -> counts.put((String) row[0], ((Long) row[1]).intValue()));
        // count() arrives as Long and is narrowed to int; a type with no approved review is absent
        // from the map rather than mapped to 0.
        return counts;
    }
}
