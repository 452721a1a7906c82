package io.lanrara.core.review;

import static org.junit.jupiter.api.Assertions.*;

import io.lanrara.PlatformTestSupport;
import io.lanrara.common.web.response.Paging;
import io.lanrara.common.web.response.SearchCondition;
import io.lanrara.core.order.domain.CheckoutOrderImpl;
import io.lanrara.core.order.domain.FulfillmentGroupItemDetailImpl;
import io.lanrara.core.order.service.type.FulfillmentGroupItemDetailType;
import io.lanrara.core.review.dao.ReviewDao;
import io.lanrara.core.review.domain.*;
import io.lanrara.core.review.dto.*;
import io.lanrara.core.review.service.ReviewApproveService;
import io.lanrara.core.review.service.type.ReviewStatusType;
import io.lanrara.core.review.service.type.ReviewType;
import io.lanrara.core.webhook.event.WebhookCoreEvent;
import io.lanrara.core.webhook.event.type.ReviewEndpointType;
import io.lanrara.crm.rewardtemplate.service.RewardTemplateEvent;

import java.util.*;

import javax.annotation.Resource;

import org.dalnovan.core.catalog.domain.*;
import org.dalnovan.core.order.domain.*;
import org.dalnovan.core.order.service.type.FulfillmentGroupStatusType;
import org.dalnovan.core.order.service.type.OrderStatusType;
import org.dalnovan.profile.core.domain.CustomerImpl;
import org.junit.jupiter.api.Test;

class ReviewTest extends PlatformTestSupport {
    static final ReviewStatusType APPROVED = ReviewStatusType.APPROVED, REJECTED = ReviewStatusType.REJECTED;
    static final FulfillmentGroupStatusType FULFILLED = FulfillmentGroupStatusType.FULFILLED,
            COMPLETED = FulfillmentGroupStatusType.COMPLETED;
    static final FulfillmentGroupItemDetailType D_FULFILLED = FulfillmentGroupItemDetailType.FULFILLED,
            D_COMPLETED = FulfillmentGroupItemDetailType.COMPLETED;
    static final OrderStatusType SUBMITTED = OrderStatusType.SUBMITTED;

    @Resource(name = "rcmReviewDao")
    ReviewDao dao;

    @Resource(name = "rcmReviewApproveService")
    ReviewApproveService approveService;

    private <T> T save(T entity) {
        em.persist(entity);
        return entity;
    }

    private ReviewImpl review(CustomerImpl customer, Long productId, ReviewSummary summary, ReviewStatusType status,
                              ReviewType type, int score, OrderItem orderItem) {
        ReviewImpl review = new ReviewImpl();
        review.setCustomer(customer);
        review.setProductId(productId);
        review.setReviewSummary(summary);
        review.setReviewStatusType(status);
        review.setReviewType(type);
        review.setRateScore(score);
        review.setOrderItem(orderItem);
        return save(review);
    }

    // an order item on its own checkout order, fulfillment group, group item and item detail
    private <I extends OrderItemImpl> I item(CustomerImpl customer, I item, OrderStatusType orderStatus,
            FulfillmentGroupStatusType fgStatus, FulfillmentGroupStatusType itemStatus, FulfillmentGroupItemDetailType detail) {
        CheckoutOrderImpl order = new CheckoutOrderImpl();
        order.setCustomer(customer);
        order.setStatus(orderStatus);
        FulfillmentGroupImpl fg = new FulfillmentGroupImpl();
        fg.setOrder(save(order));
        fg.setStatus(fgStatus);
        item.setOrder(order);
        FulfillmentGroupItemImpl fgi = new FulfillmentGroupItemImpl();
        fgi.setFulfillmentGroup(save(fg));
        fgi.setOrderItem(save(item));
        fgi.setStatus(itemStatus);
        FulfillmentGroupItemDetailImpl d = new FulfillmentGroupItemDetailImpl();
        d.setFulfillmentGroupItem(save(fgi));
        d.setFulfillmentGroupItemDetailType(detail);
        save(d);
        return item;
    }

    private DiscreteOrderItemImpl discrete(ProductImpl product) {
        DiscreteOrderItemImpl item = new DiscreteOrderItemImpl();
        item.setProduct(product);
        return item;
    }

    @Test
    void listingTotalsAndSummaryFigures() {
        CustomerImpl c1 = save(new CustomerImpl()), c2 = save(new CustomerImpl());
        Long p = save(new ProductImpl()).getId();
        ReviewSummaryImpl summary = save(new ReviewSummaryImpl());
        ReviewImpl r1 = review(c1, p, summary, APPROVED, ReviewType.TEXT, 5, null);
        ReviewImpl r2 = review(c1, p, summary, ReviewStatusType.REQUESTED, ReviewType.PHOTO, 3, null);
        ReviewImpl r3 = review(c2, p, summary, APPROVED, ReviewType.PHOTO, 4, null);
        review(c2, p + 1, null, APPROVED, ReviewType.TEXT, 1, null);
        em.flush();

        assertEquals(List.of(r3, r1), dao.getReviews(p, new Paging()));
        assertEquals(List.of(r3, r1), dao.getReviews(summary, new Paging()));
        assertEquals(List.of(r2, r1), dao.getReviews(c1, new Paging()));
        assertEquals(List.of(r1), dao.getReviews(c1, new Paging(2, 1)));
        Paging photo = new Paging();
        photo.setSearchCondition(new SearchCondition().with("reviewType", "PHOTO"));
        assertEquals(List.of(r2), dao.getReviews(c1, photo));

        assertEquals(2, dao.getReviewTotalCountByProductId(p, null));
        assertEquals(3, dao.getReviewTotalCountByProductId(null, null));
        assertEquals(1, dao.getReviewTotalCountByCustomer(c1, null));
        assertEquals(3, dao.getReviewTotalCountByCustomer(null, null));
        assertEquals(1, dao.getReviewTotalCountByCustomer(null, photo));

        ReviewSummaryCalculateDTO approved = dao.getReviewSummaryCalculateDTO(summary, true);
        ReviewSummaryCalculateDTO all = dao.getReviewSummaryCalculateDTO(summary, false);
        ReviewSummaryCalculateDTO none = dao.getReviewSummaryCalculateDTO(save(new ReviewSummaryImpl()), false);
        assertEquals(List.of(2, 9L, 3, 12L, 0), Arrays.asList(approved.getCount(), approved.getRateScoreSum(),
                all.getCount(), all.getRateScoreSum(), none.getCount()));
        assertNull(none.getRateScoreSum());
    }

    @Test
    void writingCommentsAndFeedback() {
        CustomerImpl c1 = save(new CustomerImpl()), c2 = save(new CustomerImpl());
        ProductImpl p = save(new ProductImpl());
        ReviewImpl created = (ReviewImpl) dao.createReview();
        created.setCustomer(c1);
        Review review = dao.save(created);
        assertSame(review, dao.findReviewById(review.getId()));
        assertTrue(dao.getReviewVersionCode(review.getId()).matches("\\d{14}"));

        ReviewConfigImpl config = save(new ReviewConfigImpl());
        em.flush();
        assertEquals(List.of(config), dao.getAvailableReviewConfigs());
        assertSame(config, dao.findReviewConfigById(config.getId()));
        assertTrue(dao.getConfigVersionCode(config.getId()).matches("\\d{14}"));

        ReviewSummaryImpl summary = (ReviewSummaryImpl) dao.createReviewSummary();
        summary.setProduct(p);
        assertSame(dao.saveReviewSummary(summary), dao.findReviewSummary(p.getId()));

        ReviewFieldImpl field = save(new ReviewFieldImpl());
        assertSame(field, dao.findReviewFieldById(field.getId()));
        ReviewFieldValueImpl value = (ReviewFieldValueImpl) dao.createReviewFieldValue();
        value.setReview(review);
        value.setReviewField(field);
        assertSame(save(value), dao.findReviewFieldValue(review, field));

        ReviewAssetImpl asset = (ReviewAssetImpl) dao.createReviewAsset();
        asset.setReview(review);
        asset.setAssetUrl("/a.png");
        assertSame(save(asset), dao.getReviewAsset(review, "/a.png"));
        assertNull(dao.getReviewAsset(review, "/b.png"));
        assertSame(asset, dao.findReviewAsset(asset.getId()));
        dao.removeReviewAsset(asset);
        assertNull(dao.findReviewAsset(asset.getId()));

        List<ReviewComment> comments = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            ReviewCommentImpl comment = (ReviewCommentImpl) dao.createReviewComment();
            comment.setReview(review);
            comments.add(0, dao.saveReviewComment(comment));
        }
        assertSame(comments.get(1), dao.findReviewCommentById(comments.get(1).getId()));
        assertEquals(comments, dao.getReviewComments(review.getId(), new Paging()));
        assertEquals(comments.subList(1, 2), dao.getReviewComments(review.getId(), new Paging(2, 1)));
        assertEquals(2, dao.getCommentCount(review.getId()));
        dao.removeReviewComment(comments.get(0));
        em.flush();
        assertEquals(1, dao.getCommentCount(review.getId()));

        for (CustomerImpl c : List.of(c1, c2)) {
            ReviewFeedbackImpl feedback = (ReviewFeedbackImpl) dao.createReviewFeedback();
            feedback.setReview(review);
            feedback.setCustomer(c);
            feedback.setHelpful(c == c1);
            dao.saveReviewFeedback(feedback);
        }
        ReviewFeedback f2 = dao.findReviewFeedback(review, c2);
        assertFalse(((ReviewFeedbackImpl) f2).getHelpful());
        assertEquals(1, dao.getReviewFeedbackCount(review.getId(), true));
        assertEquals(1, dao.getReviewFeedbackCount(review.getId(), false));
        dao.removeReviewFeedback(f2);
        em.flush();
        assertEquals(0, dao.getReviewFeedbackCount(review.getId(), false));

        Review other = dao.save(new ReviewImpl());
        dao.remove(other);
        assertNull(dao.findReviewById(other.getId()));
    }

    @Test
    void reviewableOrderItemsAndFindReview() {
        CustomerImpl c = save(new CustomerImpl());
        ProductImpl p = save(new ProductImpl()), bundle = save(new ProductBundleImpl());
        OrderItemImpl ok = item(c, discrete(p), SUBMITTED, FULFILLED, FulfillmentGroupStatusType.DELIVERED, D_FULFILLED);
        BundleOrderItemImpl bundleItem = new BundleOrderItemImpl();
        bundleItem.setProduct(bundle);
        item(c, bundleItem, SUBMITTED, COMPLETED, COMPLETED, D_COMPLETED);
        // each misses one condition: detail type, order status, group status, item status
        item(c, discrete(p), SUBMITTED, FULFILLED, FULFILLED, FulfillmentGroupItemDetailType.REQUESTED);
        item(c, discrete(p), OrderStatusType.IN_PROCESS, FULFILLED, FULFILLED, D_FULFILLED);
        item(c, discrete(p), SUBMITTED, FulfillmentGroupStatusType.PROCESSING, FULFILLED, D_FULFILLED);
        item(c, discrete(p), SUBMITTED, FULFILLED, FulfillmentGroupStatusType.PROCESSING, D_FULFILLED);
        OrderItemImpl reviewed = item(c, discrete(p), SUBMITTED, FULFILLED, FULFILLED, D_COMPLETED);
        ReviewImpl review = review(c, p.getId(), null, REJECTED, ReviewType.TEXT, 2, reviewed);
        ReviewImpl after = review(c, p.getId(), null, APPROVED, ReviewType.TEXT, 2, reviewed);
        after.setAfterReview(true);
        em.flush();

        assertEquals(List.of(ok), dao.getReviewableOrderItems(c, p.getId()));
        assertEquals(List.of(bundleItem), dao.getReviewableOrderItems(c, bundle.getId()));
        assertNull(dao.getReviewableOrderItems(c, -1L));
        assertEquals(Set.of(ok, bundleItem), Set.copyOf(dao.getReviewableOrderItems(c, null)));

        assertSame(review, dao.findReview(c.getId(), p.getId(), reviewed.getId(), false));
        assertSame(after, dao.findReview(c.getId(), null, null, true));
        assertNull(dao.findReview(c.getId(), p.getId(), ok.getId(), false));
    }

    @Test
    void approvalRaisesRewardAndWebhooks() {
        CustomerImpl c = save(new CustomerImpl());
        ProductImpl p = save(new ProductImpl());
        ReviewImpl approved = review(c, p.getId(), null, APPROVED, ReviewType.PHOTO, 5,
                item(c, discrete(p), SUBMITTED, COMPLETED, COMPLETED, D_COMPLETED));
        ReviewImpl rejected = review(c, p.getId(), null, REJECTED, ReviewType.TEXT, 1,
                item(c, discrete(p), SUBMITTED, FULFILLED, FULFILLED, D_FULFILLED));
        em.flush();

        approveService.processApprove(approved, true);
        RewardTemplateEvent reward = events(RewardTemplateEvent.class).get(0);
        ReviewApproveDTO dto = (ReviewApproveDTO) reward.getPayload();
        assertEquals(c, reward.getCustomer());
        assertEquals(approved.getId(), dto.getReviewId());
        assertEquals(List.of(1, 1, Map.of("PHOTO", 1), true), List.of(dto.getAccumulatedReviewCount(),
                dto.getProductReviewCount(), dto.getTypedReviewCounts(), dto.isRewardImmediately()));
        assertEquals(List.of(ReviewEndpointType.REVIEW_CREATED, ReviewEndpointType.REVIEW_APPROVED),
                events(WebhookCoreEvent.class).stream().map(WebhookCoreEvent::getEndpointType).toList());
        assertSame(dto, events(WebhookCoreEvent.class).get(1).getPayload());

        events.clear();
        approveService.processApprove(rejected, false);
        assertFalse(((ReviewApproveDTO) events(RewardTemplateEvent.class).get(0).getPayload()).isRewardImmediately());
        assertEquals(List.of(ReviewEndpointType.REVIEW_REJECTED),
                events(WebhookCoreEvent.class).stream().map(WebhookCoreEvent::getEndpointType).toList());
    }

    @Test
    void fieldOptionsAndDisplayValue() {
        ReviewFieldDTO field = ReviewFieldDTO.builder().simpleRate(false).reviewFieldOptions(List.of(
                new ReviewFieldOptionDTO("Bad", 1), new ReviewFieldOptionDTO("Good", 3),
                new ReviewFieldOptionDTO("So-so", 2), new ReviewFieldOptionDTO("Good", 3))).build();
        assertEquals(List.of("Good", "So-so", "Bad"),
                field.getReviewFieldOptions().stream().map(ReviewFieldOptionDTO::getName).toList());
        assertEquals("So-so", field.getDisplayValue(2));
        assertEquals("4", ReviewFieldDTO.builder().simpleRate(true).build().getDisplayValue(4));
    }
}
