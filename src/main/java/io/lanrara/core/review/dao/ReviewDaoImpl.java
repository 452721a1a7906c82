/*
 * A Spring repository that reads and writes reviews and their related records (summaries,
 * comments, feedback, field values, assets and configs) through the PlatformEntityManager wrapper
 * and JPA Criteria queries. List and lookup methods build a list of predicates, which where() ANDs
 * together. Some list methods also get search conditions, ordering and paging from QueryHelper.
 * Every query here is marked cacheable in the same Hibernate query-cache region. Single-row
 * lookups fetch a list and reduce it to one element with CollectionUtil.getElement, and count
 * queries turn a null count into 0. getReviewableOrderItems joins fulfillment group items through
 * to their orders and leaves out order items the customer has already reviewed.
 */
package io.lanrara.core.review.dao;

import io.lanrara.common.jpa.PlatformEntityManager;
import io.lanrara.common.jpa.query.QueryHelper;
import io.lanrara.common.util.CollectionUtil;
import io.lanrara.common.web.response.Paging;
import io.lanrara.core.order.domain.CheckoutOrderImpl;
import io.lanrara.core.order.service.type.FulfillmentGroupItemDetailType;
import io.lanrara.core.review.domain.Review;
import io.lanrara.core.review.domain.ReviewAsset;
import io.lanrara.core.review.domain.ReviewAssetImpl;
import io.lanrara.core.review.domain.ReviewComment;
import io.lanrara.core.review.domain.ReviewCommentImpl;
import io.lanrara.core.review.domain.ReviewConfig;
import io.lanrara.core.review.domain.ReviewConfigImpl;
import io.lanrara.core.review.domain.ReviewFeedback;
import io.lanrara.core.review.domain.ReviewFeedbackImpl;
import io.lanrara.core.review.domain.ReviewField;
import io.lanrara.core.review.domain.ReviewFieldImpl;
import io.lanrara.core.review.domain.ReviewFieldValue;
import io.lanrara.core.review.domain.ReviewFieldValueImpl;
import io.lanrara.core.review.domain.ReviewImpl;
import io.lanrara.core.review.domain.ReviewSummary;
import io.lanrara.core.review.domain.ReviewSummaryImpl;
import io.lanrara.core.review.dto.ReviewSummaryCalculateDTO;
import io.lanrara.core.review.service.type.ReviewStatusType;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;
import javax.persistence.TypedQuery;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Join;
import javax.persistence.criteria.JoinType;
import javax.persistence.criteria.Path;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;
import javax.persistence.criteria.Subquery;

import org.dalnovan.core.catalog.domain.Product;
import org.dalnovan.core.catalog.domain.ProductBundle;
import org.dalnovan.core.catalog.service.CatalogService;
import org.dalnovan.core.order.domain.BundleOrderItemImpl;
import org.dalnovan.core.order.domain.DiscreteOrderItemImpl;
import org.dalnovan.core.order.domain.FulfillmentGroupItemImpl;
import org.dalnovan.core.order.domain.OrderItem;
import org.dalnovan.core.order.service.type.FulfillmentGroupStatusType;
import org.dalnovan.core.order.service.type.OrderStatusType;
import org.dalnovan.profile.core.domain.Customer;
import org.springframework.stereotype.Repository;

/**
 * Registered as a Spring repository bean under the name "rcmReviewDao".
 */
@Repository("rcmReviewDao")
public class ReviewDaoImpl implements ReviewDao {

	/**
	 * Wrapper injected by bean name; every find, create, save, remove and Criteria query in this
	 * class goes through it.
	 */
	@Resource(name = "platformEntityManager")
	protected PlatformEntityManager em;

	/**
	 * Used only by getReviewableOrderItems, to load the product and pick which order item subtype
	 * to filter on.
	 */
	@Resource(name = "blCatalogService")
	protected CatalogService catalogService;

	@Override
	public Review findReviewById(final Long id) {
		// Primary-key lookup on the mapped ReviewImpl class rather than the Review interface.
		return em.find(ReviewImpl.class, id);
	}

	@Override
	public List<Review> getReviews(Long productId, Paging paging) {
		// Product listings pass approveOnly true, so only approved reviews are returned.
		return getReviews(productId, null, null, paging, true);
	}

	@Override
	public List<Review> getReviews(ReviewSummary reviewSummary, Paging paging) {
		// Summary listings are also limited to approved reviews.
		return getReviews(null, reviewSummary, null, paging, true);
	}

	@Override
	public List<Review> getReviews(Customer customer, Paging paging) {
		// Customer listings pass approveOnly false, so a customer's reviews come back whatever
		// their status.
		return getReviews(null, null, customer, paging, false);
	}

	/**
	 * Shared query behind the three public overloads. Only one owner filter is applied: the first
	 * non-null of productId, reviewSummary and customer, in that order. Passing both a productId
	 * and a customer therefore filters by product alone, and passing all three as null applies no
	 * owner filter. paging must not be null because its search condition is read directly.
	 */
	protected List<Review> getReviews(final Long productId, final ReviewSummary reviewSummary,
			final Customer customer, final Paging paging, final boolean approveOnly) {
		final CriteriaBuilder builder = em.getCriteriaBuilder();
		CriteriaQuery<Review> criteria = builder.createQuery(Review.class);
		final Root<ReviewImpl> root = criteria.from(ReviewImpl.class);
		criteria.select(root);
		final List<Predicate> predicates = new ArrayList<>();
		if (productId != null) {
			predicates.add(builder.equal(root.get("productId"), productId));
		} else if (reviewSummary != null) {
			predicates.add(builder.equal(root.get("reviewSummary").get("id"), reviewSummary.getId()));
		} else if (customer != null) {
			predicates.add(builder.equal(root.get("customer").get("id"), customer.getId()));
		}
		if (approveOnly) {
			// Compares the status column against the APPROVED type code, so pending or rejected
			// reviews are dropped.
			predicates.add(builder.equal(root.get("reviewStatusType"), ReviewStatusType.APPROVED.getType()));
		}
		// Search fields from the paging search condition become extra predicates. When there is no
		// search condition, null is handed to QueryHelper instead.
		predicates.addAll(QueryHelper.addSubQueryCondition(builder, root, paging.getSearchCondition() == null ? null
				: paging.getSearchCondition().getSearchFields()));
		// Ordering is delegated to QueryHelper with "id" as the fallback field and the sort field
		// taken from paging. The returned query replaces the local criteria, which is why the
		// variable is not final.
		criteria = QueryHelper.setOrderStatement(builder, criteria, root, "id", QueryHelper.getSortFieldFromPaging(paging),
				false);
		// Every collected predicate is ANDed; with an empty list the query has no restriction.
		criteria.where(predicates.toArray(new Predicate[0]));
		TypedQuery<Review> query = em.createQuery(criteria);
		// Result lists are cached in the Hibernate query cache region shared by all queries in
		// this class.
		query.setHint("org.hibernate.cacheable", true);
		query.setHint("org.hibernate.cacheRegion", "blReviewQueryElements");
		// Paging is applied to the typed query last, after the criteria has been turned into a
		// query.
		query = QueryHelper.addPaging(query, paging);
		return query.getResultList();
	}

	@Override
	public Review createReview() {
		// Instance creation goes through the entity manager wrapper from the interface type rather
		// than through a constructor.
		return em.create(Review.class);
	}

	@Override
	public Review save(final Review review) {
		return em.save(review, true);
	}

	@Override
	public void remove(final Review review) {
		em.remove(review);
	}

	@Override
	public ReviewSummary createReviewSummary() {
		return em.create(ReviewSummary.class);
	}

	@Override
	public ReviewSummary saveReviewSummary(final ReviewSummary reviewSummary) {
		return em.save(reviewSummary, true);
	}

	@Override
	public List<ReviewComment> getReviewComments(final Long reviewId, Paging paging) {
		final CriteriaBuilder builder = em.getCriteriaBuilder();
		CriteriaQuery<ReviewComment> criteria = builder.createQuery(ReviewComment.class);
		final Root<ReviewCommentImpl> root = criteria.from(ReviewCommentImpl.class);
		criteria.select(root);

		final List<Predicate> predicates = new ArrayList<>();
		predicates.add(builder.equal(root.get("review").get("id"), reviewId));
		criteria.where(predicates.toArray(new Predicate[0]));
		// Ordered by id descending, so higher ids come first.
		criteria.orderBy(builder.desc(root.get("id")));
		TypedQuery<ReviewComment> query = em.createQuery(criteria);
		query.setHint("org.hibernate.cacheable", true);
		query.setHint("org.hibernate.cacheRegion", "blReviewQueryElements");
		query = QueryHelper.addPaging(query, paging);
		return query.getResultList();
	}

	@Override
	public ReviewComment saveReviewComment(final ReviewComment comment) {
		return em.save(comment, true);
	}

	@Override
	public void removeReviewComment(final ReviewComment comment) {
		em.remove(comment);
	}

	@Override
	public List<ReviewConfig> getAvailableReviewConfigs() {
		final CriteriaBuilder builder = em.getCriteriaBuilder();
		CriteriaQuery<ReviewConfig> criteria = builder.createQuery(ReviewConfig.class);
		final Root<ReviewConfigImpl> root = criteria.from(ReviewConfigImpl.class);
		criteria.select(root);
		TypedQuery<ReviewConfig> query = em.createQuery(criteria);
		query.setHint("org.hibernate.cacheable", true);
		query.setHint("org.hibernate.cacheRegion", "blReviewQueryElements");
		return query.getResultList();
	}

	@Override
	public String getConfigVersionCode(final Long reviewConfigId) {
		// The version code comes from the wrapper for the ReviewConfigImpl row with this id.
		return em.getVersionCode(ReviewConfigImpl.class, reviewConfigId);
	}

	@Override
	public ReviewConfig findReviewConfigById(final Long reviewConfigId) {
		return em.find(ReviewConfigImpl.class, reviewConfigId);
	}

	@Override
	public String getReviewVersionCode(final Long reviewId) {
		// Same version-code lookup as for configs, but on ReviewImpl rows.
		return em.getVersionCode(ReviewImpl.class, reviewId);
	}

	@Override
	public ReviewSummaryCalculateDTO getReviewSummaryCalculateDTO(final ReviewSummary reviewSummary,
			final boolean approvedOnly) {
		final CriteriaBuilder builder = em.getCriteriaBuilder();
		CriteriaQuery<ReviewSummaryCalculateDTO> criteria = builder.createQuery(ReviewSummaryCalculateDTO.class);
		final Root<ReviewImpl> root = criteria.from(ReviewImpl.class);
		// Because the result type is a plain class, JPA passes the two selected values to a
		// ReviewSummaryCalculateDTO constructor. The count is cast to Integer. The sum follows SQL
		// SUM, so it is null when no rows match. For example, approved reviews scoring 4, 5 and 3
		// give a count of 3 and a sum of 12.
		criteria
				.multiselect(builder.count(root.get("id")).as(Integer.class), builder.sum(root.get("rateScore")));
		final List<Predicate> predicates = new ArrayList<>();
		// reviewSummary must not be null, because its id is read here.
		predicates.add(builder.equal(root.get("reviewSummary").get("id"), reviewSummary.getId()));
		if (approvedOnly) {
			predicates.add(builder.equal(root.get("reviewStatusType"), ReviewStatusType.APPROVED.getType()));
		}
		criteria.where(predicates.toArray(new Predicate[0]));
		TypedQuery<ReviewSummaryCalculateDTO> query = em.createQuery(criteria);
		query.setHint("org.hibernate.cacheable", true);
		query.setHint("org.hibernate.cacheRegion", "blReviewQueryElements");
		// An aggregate without GROUP BY yields a single row, and getElement reduces the list to
		// it.
		return CollectionUtil.getElement(query.getResultList());
	}

	@Override
	public Integer getCommentCount(final Long reviewId) {
		final CriteriaBuilder builder = em.getCriteriaBuilder();
		CriteriaQuery<Long> criteria = builder.createQuery(Long.class);
		final Root<ReviewCommentImpl> root = criteria.from(ReviewCommentImpl.class);
		criteria.select(builder.count(root));
		final List<Predicate> restrictions = new ArrayList<>();
		restrictions.add(builder.equal(root.get("review").get("id"), reviewId));
		criteria.where(restrictions.toArray(new Predicate[0]));

		TypedQuery<Long> query = em.createQuery(criteria);
		query.setHint("org.hibernate.cacheable", true);
		query.setHint("org.hibernate.cacheRegion", "blReviewQueryElements");
		Long result = query.getSingleResult();
		// A null count is reported as 0, and the Long is narrowed to int.
		return result == null ? 0 : result.intValue();
	}

	@Override
	public ReviewComment findReviewCommentById(final Long reviewCommentId) {
		return em.find(ReviewCommentImpl.class, reviewCommentId);
	}

	@Override
	public ReviewFeedback findReviewFeedback(final Review review, final Customer customer) {
		final CriteriaBuilder builder = em.getCriteriaBuilder();
		CriteriaQuery<ReviewFeedback> criteria = builder.createQuery(ReviewFeedback.class);
		final Root<ReviewFeedbackImpl> root = criteria.from(ReviewFeedbackImpl.class);
		criteria.select(root);
		final List<Predicate> predicates = new ArrayList<>();
		predicates.add(builder.equal(root.get("review").get("id"), review.getId()));
		predicates.add(builder.equal(root.get("customer").get("id"), customer.getId()));
		criteria.where(predicates.toArray(new Predicate[0]));

		TypedQuery<ReviewFeedback> query = em.createQuery(criteria);
		query.setHint("org.hibernate.cacheable", true);
		query.setHint("org.hibernate.cacheRegion", "blReviewQueryElements");
		// Several matching rows are reduced to one by getElement.
		return CollectionUtil.getElement(query.getResultList());
	}

	@Override
	public void removeReviewFeedback(final ReviewFeedback feedback) {
		em.remove(feedback);
	}

	@Override
	public Integer getReviewFeedbackCount(final Long reviewId, final boolean helpful) {
		final CriteriaBuilder builder = em.getCriteriaBuilder();
		CriteriaQuery<Long> criteria = builder.createQuery(Long.class);
		final Root<ReviewFeedbackImpl> root = criteria.from(ReviewFeedbackImpl.class);
		criteria.select(builder.count(root));
		final List<Predicate> restrictions = new ArrayList<>();
		restrictions.add(builder.equal(root.get("review").get("id"), reviewId));
		restrictions.add(builder.equal(root.get("helpful"), helpful));
		criteria.where(restrictions.toArray(new Predicate[0]));

		TypedQuery<Long> query = em.createQuery(criteria);
		query.setHint("org.hibernate.cacheable", true);
		query.setHint("org.hibernate.cacheRegion", "blReviewQueryElements");
		Long result = query.getSingleResult();
		return result == null ? 0 : result.intValue();
	}

	@Override
	public ReviewComment createReviewComment() {
		return em.create(ReviewComment.class);
	}

	@Override
	public ReviewFeedback createReviewFeedback() {
		return em.create(ReviewFeedback.class);
	}

	@Override
	public ReviewFeedback saveReviewFeedback(final ReviewFeedback feedback) {
		return em.save(feedback, true);
	}

	@Override
	public ReviewSummary findReviewSummary(final Long productId) {
		final CriteriaBuilder builder = em.getCriteriaBuilder();
		CriteriaQuery<ReviewSummary> criteria = builder.createQuery(ReviewSummary.class);
		final Root<ReviewSummaryImpl> root = criteria.from(ReviewSummaryImpl.class);
		criteria.select(root);
		final List<Predicate> predicates = new ArrayList<>();
		predicates.add(builder.equal(root.get("product").get("id"), productId));
		criteria.where(predicates.toArray(new Predicate[0]));

		TypedQuery<ReviewSummary> query = em.createQuery(criteria);
		query.setHint("org.hibernate.cacheable", true);
		query.setHint("org.hibernate.cacheRegion", "blReviewQueryElements");
		return CollectionUtil.getElement(query.getResultList());
	}

	@Override
	public ReviewFieldValue createReviewFieldValue() {
		return em.create(ReviewFieldValue.class);
	}

	@Override
	public ReviewField findReviewFieldById(final Long id) {
		return em.find(ReviewFieldImpl.class , id);
	}

	@Override
	public ReviewAsset createReviewAsset() {
		return em.create(ReviewAsset.class);
	}

	@Override
	public ReviewFieldValue findReviewFieldValue(final Review review, final ReviewField reviewField) {
		final CriteriaBuilder builder = em.getCriteriaBuilder();
		CriteriaQuery<ReviewFieldValue> criteria = builder.createQuery(ReviewFieldValue.class);
		final Root<ReviewFieldValueImpl> root = criteria.from(ReviewFieldValueImpl.class);
		criteria.select(root);
		final List<Predicate> predicates = new ArrayList<>();
		predicates.add(builder.equal(root.get("review").get("id"), review.getId()));
		predicates.add(builder.equal(root.get("reviewField").get("id"), reviewField.getId()));
		criteria.where(predicates.toArray(new Predicate[0]));

		TypedQuery<ReviewFieldValue> query = em.createQuery(criteria);
		query.setHint("org.hibernate.cacheable", true);
		query.setHint("org.hibernate.cacheRegion", "blReviewQueryElements");
		return CollectionUtil.getElement(query.getResultList());
	}

	@Override
	public ReviewAsset getReviewAsset(final Review review, final String assetUrl) {
		final CriteriaBuilder builder = em.getCriteriaBuilder();
		CriteriaQuery<ReviewAsset> criteria = builder.createQuery(ReviewAsset.class);
		final Root<ReviewAssetImpl> root = criteria.from(ReviewAssetImpl.class);
		criteria.select(root);
		final List<Predicate> predicates = new ArrayList<>();
		predicates.add(builder.equal(root.get("review").get("id"), review.getId()));
		predicates.add(builder.equal(root.get("assetUrl"), assetUrl));
		criteria.where(predicates.toArray(new Predicate[0]));

		TypedQuery<ReviewAsset> query = em.createQuery(criteria);
		query.setHint("org.hibernate.cacheable", true);
		query.setHint("org.hibernate.cacheRegion", "blReviewQueryElements");
		return CollectionUtil.getElement(query.getResultList());
	}

	@Override
	public void removeReviewAsset(final ReviewAsset asset) {
		em.remove(asset);
	}

	@Override
	public ReviewAsset findReviewAsset(final Long reviewAssetId) {
		return em.find(ReviewAssetImpl.class, reviewAssetId);
	}

	@Override
	public Review findReview(final Long customerId, final Long productId, final Long orderItemId, final boolean afterReview) {
		final CriteriaBuilder builder = em.getCriteriaBuilder();
		CriteriaQuery<Review> criteria = builder.createQuery(Review.class);
		final Root<ReviewImpl> root = criteria.from(ReviewImpl.class);
		criteria.select(root);
		final List<Predicate> predicates = new ArrayList<>();
		predicates.add(builder.equal(root.get("customer").get("id"), customerId));
		if (orderItemId != null) {
			predicates.add(builder.equal(root.get("orderItem").get("id"), orderItemId));
		}
		if (productId != null) {
			predicates.add(builder.equal(root.get("productId"), productId));
		}
		// afterReview true matches only rows flagged true. false matches rows flagged false or
		// holding null, so rows with no flag count as regular reviews.
		if (afterReview) {
			predicates.add(builder.equal(root.get("afterReview"), true));
		} else {
			predicates.add(builder.or(builder.isNull(root.get("afterReview")), builder.equal(root.get("afterReview"), false)));
		}
		criteria.where(predicates.toArray(new Predicate[0]));

		TypedQuery<Review> query = em.createQuery(criteria);
		query.setHint("org.hibernate.cacheable", true);
		query.setHint("org.hibernate.cacheRegion", "blReviewQueryElements");
		// With the optional filters left out, several reviews can match, and getElement reduces
		// them to one.
		return CollectionUtil.getElement(query.getResultList());
	}

	/**
	 * @param customer
	 * 고객이 아직 리뷰를 작성하지 않았으며 , Fulfilled or Completed 상태인 주문상품들
	 *
	 */
	@Override
	public List<OrderItem> getReviewableOrderItems(final Customer customer, final Long productId) {
		// When a productId is given but no product has that id, the method returns null rather
		// than an empty list.
		Product product = null;
		if (productId != null) {
			product = catalogService.findProductById(productId);
			if (product == null) {
				return null;
			}
		}
		final CriteriaBuilder builder = em.getCriteriaBuilder();
		CriteriaQuery<OrderItem> criteria = builder.createQuery(OrderItem.class);
		final Root<FulfillmentGroupItemImpl> root = criteria.from(FulfillmentGroupItemImpl.class);
		// Inner join, so each fulfillment group item must have an order item.
		final Join orderItem = root.join("orderItem", JoinType.INNER);
		final List<Predicate> predicates = new ArrayList<>();
		if (product != null) {
			Path orderItemPath;
			// The product association is read through a treat downcast of the order item join:
			// BundleOrderItemImpl for a ProductBundle, DiscreteOrderItemImpl otherwise. The
			// subtype is chosen from the loaded product.
			if (product instanceof ProductBundle) {
				orderItemPath = builder.treat(orderItem, BundleOrderItemImpl.class);
			} else {
				orderItemPath = builder.treat(orderItem, DiscreteOrderItemImpl.class);
			}
			predicates.add(builder.equal(orderItemPath.get("product").get("id"), productId));
		}
		// These joins default to inner joins. A group item with no detail rows is therefore
		// excluded, and one with several details yields repeated rows.
		final Join fgiDetail = root.join("fulfillmentGroupItemDetails");
		final Join fg = root.join("fulfillmentGroup");
		final Join order = fg.join("order");
		// The order's status is read through a CheckoutOrderImpl downcast of the order join.
		final Path orderPath = builder.treat(order, CheckoutOrderImpl.class);
		// At least one joined detail must be FULFILLED or COMPLETED for the item's row to survive.
		predicates.add(fgiDetail.get("fulfillmentGroupItemDetailType").in(
				FulfillmentGroupItemDetailType.FULFILLED.getType(), FulfillmentGroupItemDetailType.COMPLETED.getType()));
		// The fulfillment group and the group item itself must both be fulfilled, delivered or
		// completed.
		predicates.add(fg.get("status").in(FulfillmentGroupStatusType.FULFILLED.getType(),
				FulfillmentGroupStatusType.DELIVERED.getType(), FulfillmentGroupStatusType.COMPLETED.getType()));
		predicates.add(root.get("status").in(FulfillmentGroupStatusType.FULFILLED.getType(),
				FulfillmentGroupStatusType.DELIVERED.getType(), FulfillmentGroupStatusType.COMPLETED.getType()));
		// Only SUBMITTED orders placed by this customer qualify.
		predicates.add(builder.equal(orderPath.get("status"), OrderStatusType.SUBMITTED.getType()));
		predicates.add(builder.equal(order.get("customer").get("id"), customer.getId()));
		// Review does not exist yet
		final Subquery subQuery = criteria.subquery(Long.class);
		final Root subRoot = subQuery.from(ReviewImpl.class);
		subQuery.select(subRoot.get("orderItem").get("id"));
		subQuery.where(builder.equal(subRoot.get("customer").get("id"), customer.getId()));
		predicates.add(orderItem.get("id").in(subQuery).not());
		criteria.where(predicates.toArray(new Predicate[0]));
		// Selects the joined order item rather than the fulfillment group item root.
		criteria.select(orderItem);
		// distinct collapses the repeated rows produced by the detail join, so each order item
		// appears once.
		criteria.distinct(true);
		TypedQuery<OrderItem> query = em.createQuery(criteria);
		query.setHint("org.hibernate.cacheable", true);
		query.setHint("org.hibernate.cacheRegion", "blReviewQueryElements");
		return query.getResultList();
	}

	@Override
	public Integer getReviewTotalCountByProductId(final Long productId, final Paging paging) {
		final CriteriaBuilder builder = em.getCriteriaBuilder();
		CriteriaQuery<Long> criteria = builder.createQuery(Long.class);
		final Root<ReviewImpl> root = criteria.from(ReviewImpl.class);
		criteria.select(builder.count(root.get("id")));
		final List<Predicate> predicates = new ArrayList<>();
		// A null productId drops the product filter, so approved reviews across all products are
		// counted.
		if (productId != null) {
			predicates.add(builder.equal(root.get("productId"), productId));
		}
		predicates.add(builder.equal(root.get("reviewStatusType"), ReviewStatusType.APPROVED.getType()));

		if (paging != null) {
			predicates.addAll(QueryHelper.addSubQueryCondition(builder, root,
					paging.getSearchCondition() == null ? null : paging.getSearchCondition().getSearchFields()));
		}
		criteria.where(predicates.toArray(new Predicate[0]));
		TypedQuery<Long> query = em.createQuery(criteria);
		query.setHint("org.hibernate.cacheable", true);
		query.setHint("org.hibernate.cacheRegion", "blReviewQueryElements");
		// A null count is reported as 0.
		Long result = query.getSingleResult();
		if (result == null) {
			return 0;
		} else {
			return result.intValue();
		}
	}

	@Override
	public Integer getReviewTotalCountByCustomer(final Customer customer, final Paging paging) {
		final CriteriaBuilder builder = em.getCriteriaBuilder();
		CriteriaQuery<Long> criteria = builder.createQuery(Long.class);
		final Root<ReviewImpl> root = criteria.from(ReviewImpl.class);
		criteria.select(builder.count(root.get("id")));
		final List<Predicate> predicates = new ArrayList<>();
		// A null customer drops the customer filter, so approved reviews from every customer are
		// counted.
		if (customer != null) {
			predicates.add(builder.equal(root.get("customer").get("id"), customer.getId()));
		}
		// The approved filter applies here, whereas getReviews for a customer returns reviews in
		// every status.
		predicates.add(builder.equal(root.get("reviewStatusType"), ReviewStatusType.APPROVED.getType()));

		if (paging != null) {
			predicates.addAll(QueryHelper.addSubQueryCondition(builder, root,
					paging.getSearchCondition() == null ? null : paging.getSearchCondition().getSearchFields()));
		}
		criteria.where(predicates.toArray(new Predicate[0]));
		TypedQuery<Long> query = em.createQuery(criteria);
		query.setHint("org.hibernate.cacheable", true);
		query.setHint("org.hibernate.cacheRegion", "blReviewQueryElements");
		Long result = query.getSingleResult();
		if (result == null) {
			return 0;
		} else {
			return result.intValue();
		}
	}
}
