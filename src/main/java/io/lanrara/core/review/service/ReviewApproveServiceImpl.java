/*
 * Handles a review once it is approved or otherwise decided. It gathers the review's identifiers
 * and status, with the customer's and the product's review counts, into one ReviewApproveDTO and
 * flags whether the reward may be given at once. It then raises a reward-template event, and after
 * that the webhook events. The same DTO is passed to the reward event and to every webhook event
 * raised in the call.
 */
package io.lanrara.core.review.service;

import io.lanrara.common.util.EnumTypeUtil;
import io.lanrara.core.order.service.OrderManagementService;
import io.lanrara.core.order.service.type.FulfillmentGroupItemDetailType;
import io.lanrara.core.review.domain.Review;
import io.lanrara.core.review.dto.ReviewApproveDTO;
import io.lanrara.core.review.service.type.ReviewStatusType;
import io.lanrara.core.webhook.event.WebhookCoreEvent;
import io.lanrara.core.webhook.event.type.ReviewEndpointType;
import io.lanrara.crm.rewardtemplate.service.RewardTemplateEvent;

import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.dalnovan.profile.core.domain.Customer;
import org.springframework.stereotype.Service;

@Service("rcmReviewApproveService")
public class ReviewApproveServiceImpl implements ReviewApproveService {
    @Resource(name = "rcmReviewService")
    protected ReviewService reviewService;

    @Resource(name = "rcmOrderManagementService")
    protected OrderManagementService orderManagementService;

    @Override
    public void processApprove(Review review, boolean createdNow) {
        // The reward is immediate only when the ordered item's fulfillment detail types include
        // COMPLETED.
        ReviewApproveDTO dto = createReviewApproveDTO(review)
                .withRewardImmediately(inspectRewardImmediately(review.getOrderItem().getId()));
        RewardTemplateEvent.reviewApproved(review.getCustomer(), dto).raise();
        callWebhookService(review, createdNow, dto, review.getCustomer());
    }

    protected void callWebhookService(Review review, boolean createdNow,
                                      ReviewApproveDTO dto, Customer customer) {
        // A review created in this call raises REVIEW_CREATED first and can then also raise an
        // approval or rejection event, so one call may send two webhooks.
        if(createdNow) {
            WebhookCoreEvent.event(ReviewEndpointType.REVIEW_CREATED, dto)
                    .addEntity("customer", customer)
                    .raise();
        }

        if(review.getReviewStatusType() != null ) {
            ReviewStatusType status = review.getReviewStatusType();
            ReviewEndpointType endpointType = null;
            // Only APPROVED and REJECTED map to an endpoint; any other status leaves endpointType
            // null, and no status webhook is sent.
            if(EnumTypeUtil.equals(status, ReviewStatusType.APPROVED)) {
                endpointType = ReviewEndpointType.REVIEW_APPROVED;
            } else if (EnumTypeUtil.equals(status, ReviewStatusType.REJECTED)) {
                endpointType = ReviewEndpointType.REVIEW_REJECTED;
            }

            if(endpointType != null) {
                WebhookCoreEvent.event(endpointType, dto)
                        .addAttribute("customer", review.getCustomer())
                        .raise();
            }
        }
    }

    protected ReviewApproveDTO createReviewApproveDTO(Review review) {
        Customer customer = review.getCustomer();
        ReviewApproveDTO dto = new ReviewApproveDTO(
                review.getId(), customer.getId(), review.getOrderItem().getId(),
                review.getReviewType(), review.getReviewStatusType(), review.getRateScore(),
                review.getAfterReview());
        // Three separate counts are queried from ReviewService: all reviews by the customer, the
        // customer's counts per review type, and all reviews of the product.
        Integer accumulatedReviewCount = reviewService.getReviewTotalCountByCustomer(customer, null);
        Map<String, Integer> typedReviewCounts = reviewService.getTypedReviewTotalCountByCustomer(customer);
        Integer productReviewCount = reviewService.getReviewTotalCountByProductId(review.getProductId(), null);
        dto.withAccumulatedReviewCount(accumulatedReviewCount)
                .withProductReviewCount(productReviewCount)
                .withTypedReviewCounts(typedReviewCounts);

        return dto;
    }

    private boolean inspectRewardImmediately(Long orderItemId) {
        List<FulfillmentGroupItemDetailType> types = orderManagementService.getFulfillmentGroupItemDetailTypes(orderItemId);
        // Any COMPLETED entry among the item's detail types is enough; other types alone give
        // false.
        if(types.contains(FulfillmentGroupItemDetailType.COMPLETED)) {
            return true;
        }
        return false;
    }
}
