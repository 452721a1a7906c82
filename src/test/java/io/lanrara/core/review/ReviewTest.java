/*
 * Checks the review data access and approval layers against the entity manager from
 * PlatformTestSupport. Private builders persist customers, products, reviews and, for each order
 * item, a whole order, fulfillment group, group item and detail chain. Each test then calls
 * ReviewDao or ReviewApproveService and compares the results with those fixtures, usually after
 * em.flush() so the queries see the pending inserts. The approval test reads the
 * RewardTemplateEvent and WebhookCoreEvent objects recorded by the support class. The last test
 * needs no database and only exercises the ReviewFieldDTO option logic.
 */
package io.lanrara.core.review;

import static io.lanrara.core.review.service.type.ReviewStatusType.*;
import static io.lanrara.core.review.service.type.ReviewType.*;
import static io.lanrara.core.webhook.event.type.ReviewEndpointType.*;
import static org.dalnovan.core.order.service.type.FulfillmentGroupStatusType.*;
import static org.dalnovan.core.order.service.type.OrderStatusType.*;
import static org.junit.jupiter.api.Assertions.*;

import io.lanrara.PlatformTestSupport;
import io.lanrara.common.web.response.*;
import io.lanrara.core.order.domain.*;
import io.lanrara.core.order.service.type.FulfillmentGroupItemDetailType;
import io.lanrara.core.review.dao.ReviewDao;
import io.lanrara.core.review.domain.*;
import io.lanrara.core.review.dto.*;
import io.lanrara.core.review.service.ReviewApproveService;
import io.lanrara.core.review.service.type.*;
import io.lanrara.core.webhook.event.WebhookCoreEvent;
import io.lanrara.crm.rewardtemplate.service.RewardTemplateEvent;

import java.util.*;

import javax.annotation.Resource;

import org.dalnovan.core.catalog.domain.*;
import org.dalnovan.core.order.domain.*;
import org.dalnovan.core.order.service.type.*;
import org.dalnovan.profile.core.domain.CustomerImpl;
import org.junit.jupiter.api.Test;

class ReviewTest extends PlatformTestSupport {
    /**
     * The statically imported FulfillmentGroupStatusType constants take the bare names FULFILLED
     * and COMPLETED, so the detail-type constants of the same names get these aliases; in this
     * class a bare FULFILLED always means a group status.
     */
    static final FulfillmentGroupItemDetailType D_FULFILLED = FulfillmentGroupItemDetailType.FULFILLED,
            D_COMPLETED = FulfillmentGroupItemDetailType.COMPLETED;

    /**
     * Both collaborators are injected by bean name, so a renamed bean breaks the injection, not
     * the assertions.
     */
    @Resource(name = "rcmReviewDao")
    ReviewDao dao;

    @Resource(name = "rcmReviewApproveService")
    ReviewApproveService approval;

    /**
     * Returns the very instance it persisted so a call can be chained inline; tests read getId()
     * straight after, so they rely on the id being assigned by persist.
     */
    private <T> T save(T entity) {
        em.persist(entity);
        return entity;
    }

    /**
     * Persists a review with every field the DAO queries filter on; the summary and the order item
     * may be null when a test does not need them.
     */
    private ReviewImpl review(CustomerImpl c, Long p, ReviewSummary s, ReviewStatusType st, ReviewType t, int score,
                              OrderItem oi) {
        var r = new ReviewImpl();
        r.setCustomer(c);
        r.setProductId(p);
        r.setReviewSummary(s);
        r.setReviewStatusType(st);
        r.setReviewType(t);
        r.setRateScore(score);
        r.setOrderItem(oi);
        return save(r);
    }

    /**
     * Endpoint types of the recorded webhook events, in the order they were raised, so a test can
     * compare the whole sequence at once.
     */
    private List<?> hooks() {
        return events(WebhookCoreEvent.class).stream().map(WebhookCoreEvent::getEndpointType).toList();
    }

    /**
     * Each call creates its own order, so every item sits on a separate order with its own status;
     * parents are persisted before the children that point at them, and the caller gets the same
     * item back to compare with DAO results.
     */
    private <I extends OrderItemImpl> I item(CustomerImpl c, I item, OrderStatusType os, FulfillmentGroupStatusType fgs,
            FulfillmentGroupStatusType itemStatus, FulfillmentGroupItemDetailType detail) {
        var order = new CheckoutOrderImpl();
        order.setCustomer(c);
        order.setStatus(os);
        var fg = new FulfillmentGroupImpl();
        fg.setOrder(save(order));
        fg.setStatus(fgs);
        // The order was already persisted inside fg.setOrder(save(order)) above, so the item links
        // to a managed order before it is saved itself.
        item.setOrder(order);
        var fgi = new FulfillmentGroupItemImpl();
        fgi.setFulfillmentGroup(save(fg));
        fgi.setOrderItem(save(item));
        fgi.setStatus(itemStatus);
        var d = new FulfillmentGroupItemDetailImpl();
        d.setFulfillmentGroupItem(save(fgi));
        d.setFulfillmentGroupItemDetailType(detail);
        save(d);
        return item;
    }

    /**
     * The item is left unsaved on purpose; item(...) persists it once it has its order.
     */
    private DiscreteOrderItemImpl discrete(ProductImpl product) {
        var item = new DiscreteOrderItemImpl();
        item.setProduct(product);
        return item;
    }

    @Test
    void listingTotalsAndSummaryFigures() {
        // c1 owns r1 (approved text) and r2 (requested photo); c2 owns r3 (approved photo) plus an
        // approved review on another product id that has no summary.
        CustomerImpl c1 = save(new CustomerImpl()), c2 = save(new CustomerImpl());
        Long p = save(new ProductImpl()).getId();
        var summary = save(new ReviewSummaryImpl());
        var r1 = review(c1, p, summary, APPROVED, TEXT, 5, null);
        var r2 = review(c1, p, summary, REQUESTED, PHOTO, 3, null);
        var r3 = review(c2, p, summary, APPROVED, PHOTO, 4, null);
        review(c2, p + 1, null, APPROVED, TEXT, 1, null);
        em.flush();

        // Product and summary listings skip the requested r2 and put the later-inserted r3 before
        // r1, so they hold approved reviews only, newest first.
        assertEquals(List.of(r3, r1), dao.getReviews(p, new Paging()));
        assertEquals(List.of(r3, r1), dao.getReviews(summary, new Paging()));
        // A customer listing keeps the requested r2, so a customer sees their own reviews whatever
        // their status.
        assertEquals(List.of(r2, r1), dao.getReviews(c1, new Paging()));
        // Of the two rows [r2, r1], the expected r1 is the second, which fits page 2 with one row
        // per page.
        assertEquals(List.of(r1), dao.getReviews(c1, new Paging(2, 1)));
        var photo = new Paging();
        photo.setSearchCondition(new SearchCondition().with("reviewType", "PHOTO"));
        assertEquals(List.of(r2), dao.getReviews(c1, photo));

        // Unlike the customer listing, counts include approved reviews only: 2 on p, 3 when the
        // product is null (r1, r3 and the one on p + 1), and 1 for c1 because r2 is excluded.
        assertEquals(2, dao.getReviewTotalCountByProductId(p, null));
        assertEquals(3, dao.getReviewTotalCountByProductId(null, null));
        assertEquals(1, dao.getReviewTotalCountByCustomer(c1, null));
        assertEquals(3, dao.getReviewTotalCountByCustomer(null, null));
        // With the PHOTO condition and no customer, only r3 is both approved and a photo review.
        assertEquals(1, dao.getReviewTotalCountByCustomer(null, photo));

        var approved = dao.getReviewSummaryCalculateDTO(summary, true);
        var all = dao.getReviewSummaryCalculateDTO(summary, false);
        var none = dao.getReviewSummaryCalculateDTO(save(new ReviewSummaryImpl()), false);
        // Approved gives 2 reviews summing 5 + 4 = 9, all gives 3 summing 5 + 3 + 4 = 12, and an
        // empty summary gives a count of 0 but a null sum, because the sum is a Long and no rows
        // means no value.
        assertEquals(Arrays.asList(2, 9L, 3, 12L, 0, null), Arrays.asList(approved.getCount(),
                approved.getRateScoreSum(), all.getCount(), all.getRateScoreSum(), none.getCount(), none.getRateScoreSum()));
    }

    @Test
    void writingCommentsAndFeedback() {
        CustomerImpl c1 = save(new CustomerImpl()), c2 = save(new CustomerImpl());
        var p = save(new ProductImpl());
        var review = dao.save(dao.createReview());
        // assertSame holds because the lookup comes from the same persistence context that saved
        // the review.
        assertSame(review, dao.findReviewById(review.getId()));
        // The version code is expected to be exactly fourteen digits.
        assertTrue(dao.getReviewVersionCode(review.getId()).matches("\\d{14}"));

        var config = save(new ReviewConfigImpl());
        em.flush();
        assertEquals(List.of(config), dao.getAvailableReviewConfigs());
        assertSame(config, dao.findReviewConfigById(config.getId()));
        assertTrue(dao.getConfigVersionCode(config.getId()).matches("\\d{14}"));

        // The summary is found by product id, so the product must be set before it is saved.
        var summary = (ReviewSummaryImpl) dao.createReviewSummary();
        summary.setProduct(p);
        assertSame(dao.saveReviewSummary(summary), dao.findReviewSummary(p.getId()));

        var field = save(new ReviewFieldImpl());
        assertSame(field, dao.findReviewFieldById(field.getId()));
        ReviewFieldValueImpl value = (ReviewFieldValueImpl) dao.createReviewFieldValue();
        value.setReview(review);
        value.setReviewField(field);
        // A field value is looked up by its review and field pair, not by its own id.
        assertSame(save(value), dao.findReviewFieldValue(review, field));

        ReviewAssetImpl asset = (ReviewAssetImpl) dao.createReviewAsset();
        asset.setReview(review);
        asset.setAssetUrl("/a.png");
        // Assets are matched by review and exact URL; after removal, a lookup by id returns null.
        assertSame(save(asset), dao.getReviewAsset(review, "/a.png"));
        assertSame(asset, dao.findReviewAsset(asset.getId()));
        dao.removeReviewAsset(asset);
        assertNull(dao.findReviewAsset(asset.getId()));

        List<ReviewComment> comments = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            ReviewCommentImpl comment = (ReviewCommentImpl) dao.createReviewComment();
            comment.setReview(review);
            // Each comment is inserted at index 0, so the list ends newest first, which is the
            // order getReviewComments must return.
            comments.add(0, dao.saveReviewComment(comment));
        }
        assertSame(comments.get(1), dao.findReviewCommentById(comments.get(1).getId()));
        assertEquals(comments, dao.getReviewComments(review.getId(), new Paging()));
        // The second page of one row holds the older of the two comments.
        assertEquals(comments.subList(1, 2), dao.getReviewComments(review.getId(), new Paging(2, 1)));
        assertEquals(2, dao.getCommentCount(review.getId()));
        dao.removeReviewComment(comments.get(0));
        // The flush pushes the delete to the database so the count query sees one comment.
        em.flush();
        assertEquals(1, dao.getCommentCount(review.getId()));

        for (CustomerImpl c : List.of(c1, c2)) {
            ReviewFeedbackImpl feedback = (ReviewFeedbackImpl) dao.createReviewFeedback();
            feedback.setReview(review);
            feedback.setCustomer(c);
            // c1 marks the review helpful and c2 does not, so each flag has exactly one row to
            // count.
            feedback.setHelpful(c == c1);
            dao.saveReviewFeedback(feedback);
        }
        var f2 = dao.findReviewFeedback(review, c2);
        assertFalse(((ReviewFeedbackImpl) f2).getHelpful());
        assertEquals(1, dao.getReviewFeedbackCount(review.getId(), true));
        assertEquals(1, dao.getReviewFeedbackCount(review.getId(), false));
        // The flush after removal is what lets the unhelpful count drop to zero.
        dao.removeReviewFeedback(f2);
        em.flush();
        assertEquals(0, dao.getReviewFeedbackCount(review.getId(), false));

        var other = dao.save(new ReviewImpl());
        dao.remove(other);
        assertNull(dao.findReviewById(other.getId()));
    }

    @Test
    void reviewableOrderItemsAndFindReview() {
        var c = save(new CustomerImpl());
        ProductImpl p = save(new ProductImpl()), bundle = save(new ProductBundleImpl());
        // This is the only discrete item that meets every condition: a submitted order, a
        // fulfilled group, a delivered item and a fulfilled detail.
        var ok = item(c, discrete(p), SUBMITTED, FULFILLED, DELIVERED, D_FULFILLED);
        BundleOrderItemImpl bundleItem = new BundleOrderItemImpl();
        bundleItem.setProduct(bundle);
        // A bundle item in a completed group with a completed detail also counts as reviewable.
        item(c, bundleItem, SUBMITTED, COMPLETED, COMPLETED, D_COMPLETED);
        // each misses one condition: detail type, order status, group status, item status
        item(c, discrete(p), SUBMITTED, FULFILLED, FULFILLED, FulfillmentGroupItemDetailType.REQUESTED);
        item(c, discrete(p), IN_PROCESS, FULFILLED, FULFILLED, D_FULFILLED);
        item(c, discrete(p), SUBMITTED, PROCESSING, FULFILLED, D_FULFILLED);
        item(c, discrete(p), SUBMITTED, FULFILLED, PROCESSING, D_FULFILLED);
        // This item meets every condition, since a completed detail and a fulfilled item status
        // both qualify elsewhere, but it carries reviews below and so drops out of the reviewable
        // list.
        var reviewed = item(c, discrete(p), SUBMITTED, FULFILLED, FULFILLED, D_COMPLETED);
        var review = review(c, p.getId(), null, REJECTED, TEXT, 2, reviewed);
        var after = review(c, p.getId(), null, APPROVED, TEXT, 2, reviewed);
        // The flag is set on the managed entity after persist, and the flush below writes it
        // before findReview runs.
        after.setAfterReview(true);
        em.flush();

        assertEquals(List.of(ok), dao.getReviewableOrderItems(c, p.getId()));
        assertEquals(List.of(bundleItem), dao.getReviewableOrderItems(c, bundle.getId()));
        // A product with no qualifying items yields null, not an empty list.
        assertNull(dao.getReviewableOrderItems(c, -1L));
        // A null product returns every reviewable item of the customer; the order is not fixed, so
        // the test compares sets.
        assertEquals(Set.of(ok, bundleItem), Set.copyOf(dao.getReviewableOrderItems(c, null)));

        // With the after flag false, the lookup by customer, product and item returns the rejected
        // review, not the after review on the same item.
        assertSame(review, dao.findReview(c.getId(), p.getId(), reviewed.getId(), false));
        assertSame(after, dao.findReview(c.getId(), null, null, true));
        // An item that never got a review gives null.
        assertNull(dao.findReview(c.getId(), p.getId(), ok.getId(), false));
    }

    @Test
    void approvalRaisesRewardAndWebhooks() {
        var c = save(new CustomerImpl());
        var p = save(new ProductImpl());
        var approved = review(c, p.getId(), null, APPROVED, PHOTO, 5,
                item(c, discrete(p), SUBMITTED, COMPLETED, COMPLETED, D_COMPLETED));
        var rejected = review(c, p.getId(), null, REJECTED, TEXT, 1,
                item(c, discrete(p), SUBMITTED, FULFILLED, FULFILLED, D_FULFILLED));
        em.flush();

        approval.processApprove(approved, true);
        var reward = events(RewardTemplateEvent.class).get(0);
        var dto = (ReviewApproveDTO) reward.getPayload();
        assertEquals(c, reward.getCustomer());
        assertEquals(approved.getId(), dto.getReviewId());
        // Every count is 1 even though the customer has two reviews on the product, so the
        // rejected review is not counted; the reward is immediate because true was passed.
        assertEquals(List.of(1, 1, Map.of("PHOTO", 1), true), List.of(dto.getAccumulatedReviewCount(),
                dto.getProductReviewCount(), dto.getTypedReviewCounts(), dto.isRewardImmediately()));
        assertEquals(List.of(REVIEW_CREATED, REVIEW_APPROVED), hooks());

        // Clearing the recorded events makes index 0 refer to the second approval's reward event.
        events.clear();
        approval.processApprove(rejected, false);
        assertFalse(((ReviewApproveDTO) events(RewardTemplateEvent.class).get(0).getPayload()).isRewardImmediately());
        // The rejected review still raises a reward event, but with the immediate flag false and
        // only the rejection webhook.
        assertEquals(List.of(REVIEW_REJECTED), hooks());
    }

    @Test
    void fieldOptionsAndDisplayValue() {
        var field = ReviewFieldDTO.builder().simpleRate(false).reviewFieldOptions(List.of(
                new ReviewFieldOptionDTO("Bad", 1), new ReviewFieldOptionDTO("Good", 3),
                new ReviewFieldOptionDTO("So-so", 2), new ReviewFieldOptionDTO("Good", 3))).build();
        // Options come back sorted by value, highest first, and the duplicate ("Good", 3)
        // collapses, so four options in become three out.
        assertEquals(List.of("Good", "So-so", "Bad"),
                field.getReviewFieldOptions().stream().map(ReviewFieldOptionDTO::getName).toList());
        assertEquals("So-so", field.getDisplayValue(2));
        // A value that no option carries has no display name.
        assertNull(field.getDisplayValue(5));
        // With simpleRate set, the raw number is shown as text instead of being looked up among
        // options.
        assertEquals("4", ReviewFieldDTO.builder().simpleRate(true).build().getDisplayValue(4));
        // Without options, the option map is empty rather than null.
        assertTrue(ReviewFieldDTO.builder().build().getReviewFieldOptionMap().isEmpty());
    }
}
