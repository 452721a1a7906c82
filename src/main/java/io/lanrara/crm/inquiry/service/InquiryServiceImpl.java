/*
 * Implements the inquiry service over PlatformEntityManager. Reads run without a transaction,
 * while every write runs in an rcmTransactionManager transaction. setAuthors runs before persist
 * and save, so a detail added without an author type is stamped as the inquiry's customer's.
 * Listing and counting share getPredicates, so getInquiriesCount reports the total that
 * getInquiries pages through.
 */
package io.lanrara.crm.inquiry.service;

import io.lanrara.common.jpa.PlatformEntityManager;
import io.lanrara.common.jpa.domain.type.AuditUserType;
import io.lanrara.common.jpa.query.QueryHelper;
import io.lanrara.common.util.EnumTypeUtil;
import io.lanrara.common.web.response.Paging;
import io.lanrara.crm.inquiry.domain.Inquiry;
import io.lanrara.crm.inquiry.domain.InquiryDetail;
import io.lanrara.crm.inquiry.domain.InquiryDetailImpl;
import io.lanrara.crm.inquiry.domain.InquiryImpl;
import io.lanrara.crm.inquiry.domain.InquiryTypeItem;
import io.lanrara.crm.inquiry.domain.InquiryTypeItemImpl;
import io.lanrara.crm.inquiry.service.type.InquiryType;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ThreadLocalRandom;
import java.util.stream.Collectors;

import javax.annotation.Resource;
import javax.persistence.TypedQuery;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

import org.dalnovan.profile.core.domain.Customer;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("rcmInquiryService")
public class InquiryServiceImpl implements InquiryService {

    @Resource(name = "platformEntityManager")
    protected PlatformEntityManager em;

    @Override
    public Inquiry create() {
        // The entity class created for the Inquiry interface is chosen inside
        // PlatformEntityManager; persist or save must still be called to store the new object.
        return em.create(Inquiry.class);
    }

    @Override
    public InquiryDetail createInquiryDetail() {
        return em.create(InquiryDetail.class);
    }

    @Override
    public Inquiry findInquiryById(Long id) {
        return id == null ? null : em.find(InquiryImpl.class, id);
    }

    @Override
    public InquiryDetail findInquiryDetailById(Long id) {
        return id == null ? null : em.find(InquiryDetailImpl.class, id);
    }

    @Override
    public InquiryTypeItem findInquiryTypeItemById(Long id) {
        return id == null ? null : em.find(InquiryTypeItemImpl.class, id);
    }

    @Override
    public String generateTicketNumber() {
        // Twelve digits of local time to the second, then a random int in 0..999999 padded to six.
        // For example, at 14:05:09 the time ends in 140509, a draw of 42 adds 000042, and the
        // result is 18 characters.
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyMMddHHmmss"))
                + String.format("%06d", ThreadLocalRandom.current().nextInt(1_000_000));
    }

    @Override
    @Transactional("rcmTransactionManager")
    public Inquiry persist(Inquiry inquiry) {
        // Authors are set before persist, so the cascaded details are inserted with their author
        // columns already filled.
        setAuthors(inquiry);
        em.persist(inquiry);
        // Flushed so the creation time is filled before the caller reads the inquiry back.
        em.flush();
        return inquiry;
    }

    @Override
    @Transactional("rcmTransactionManager")
    public Inquiry save(Inquiry inquiry) {
        setAuthors(inquiry);
        // New details are persisted first, so the caller's detail objects get their ids.
        for (InquiryDetail detail : inquiry.getInquiryDetails()) {
            if (detail.getId() == null)
                em.persist(detail);
        }
        return em.save(inquiry, true);
    }

    /**
     * Only details with no author type are changed, and only when the inquiry has a customer. A
     * detail with an author keeps it, and with no customer an authorless detail stays
     * unattributed.
     */
    protected void setAuthors(Inquiry inquiry) {
        for (InquiryDetail detail : inquiry.getInquiryDetails()) {
            if (detail.getCreatedByUserType() == null && inquiry.getCustomer() != null) {
                detail.setCreatedByUserType(AuditUserType.CUSTOMER);
                detail.setCreatedBy(inquiry.getCustomer().getId());
            }
        }
    }

    @Override
    @Transactional("rcmTransactionManager")
    public InquiryDetail saveDetail(InquiryDetail detail) {
        return em.save(detail, true);
    }

    @Override
    @Transactional("rcmTransactionManager")
    public void removeInquiryDetail(InquiryDetail detail) {
        // Loads the managed copy by id, so the caller may pass a detached detail; the id must name
        // an existing row.
        InquiryDetail managed = em.find(InquiryDetailImpl.class, detail.getId());
        // Removing it from the owner's list first keeps the eagerly loaded list in step with the
        // delete, since cascade and orphan removal both act through that list.
        managed.getInquiry().getInquiryDetails().remove(managed);
        em.remove(managed);
        em.flush();
    }

    @Override
    @Transactional("rcmTransactionManager")
    public void closeInquiry(Inquiry inquiry, Double rateScore, String rateComment) {
        inquiry.setFinished(true);
        inquiry.setRateScore(rateScore);
        inquiry.setRateComment(rateComment);
        em.save(inquiry, true);
    }

    @Override
    @Transactional("rcmTransactionManager")
    public void confirmInquiryDetail(Inquiry inquiry, AuditUserType auditUserType) {
        for (InquiryDetail detail : inquiry.getInquiryDetails()) {
            // Skips details already confirmed, so confirmedAt keeps its first value, and skips the
            // caller's own side. For example, with CUSTOMER passed, only unconfirmed details with
            // another author type are stamped.
            if (!detail.isConfirmed() && !EnumTypeUtil.equals(detail.getCreatedByUserType(), auditUserType)) {
                detail.setConfirmed(true);
                detail.setConfirmedAt(LocalDateTime.now());
            }
        }
        // Saving the inquiry carries the changed details through the cascade on its detail list.
        em.save(inquiry, true);
    }

    @Override
    public List<InquiryDetail> getInquiryDetails(Inquiry inquiry, Long lastDetailId, Integer size) {
        // Keyset paging: the first call passes no lastDetailId and gets the newest details, and
        // each later call passes the smallest id it has received. With ids 1 to 10 and size 3, the
        // first call returns 10, 9, 8, and lastDetailId 8 then returns 7, 6, 5.
        String jpql = "SELECT d FROM InquiryDetailImpl d WHERE d.inquiry.id = :inquiryId"
                + (lastDetailId == null ? "" : " AND d.id < :lastDetailId") + " ORDER BY d.id DESC";
        TypedQuery<InquiryDetail> query = em.createQuery(jpql, InquiryDetail.class);
        query.setParameter("inquiryId", inquiry.getId());
        // The parameter is bound only when its clause was appended, because setParameter rejects a
        // name the query does not declare.
        if (lastDetailId != null)
            query.setParameter("lastDetailId", lastDetailId);
        // A null size leaves the query unbounded, returning every remaining detail.
        if (size != null)
            query.setMaxResults(size);
        return query.getResultList();
    }

    @Override
    public List<Inquiry> getInquiries(InquiryType[] inquiryTypes, Customer customer, Paging paging) {
        CriteriaBuilder builder = em.getCriteriaBuilder();
        CriteriaQuery<Inquiry> criteria = builder.createQuery(Inquiry.class);
        Root<InquiryImpl> root = criteria.from(InquiryImpl.class);
        criteria.select(root).where(getPredicates(builder, root, inquiryTypes, customer, paging))
                .orderBy(builder.desc(root.get("id")));
        // Newest first by id; QueryHelper then applies the paging to the typed query.
        return QueryHelper.addPaging(em.createQuery(criteria), paging).getResultList();
    }

    @Override
    public Integer getInquiriesCount(InquiryType[] inquiryTypes, Customer customer, Paging paging) {
        CriteriaBuilder builder = em.getCriteriaBuilder();
        CriteriaQuery<Long> criteria = builder.createQuery(Long.class);
        Root<InquiryImpl> root = criteria.from(InquiryImpl.class);
        criteria.select(builder.count(root)).where(getPredicates(builder, root, inquiryTypes, customer, paging));
        return em.createQuery(criteria).getSingleResult().intValue();
    }

    // The customer's inquiries (all when no customer), of the given types when any, plus the paging's search fields.
    protected Predicate[] getPredicates(CriteriaBuilder builder, Root<InquiryImpl> root, InquiryType[] inquiryTypes,
                                        Customer customer, Paging paging) {
        List<Predicate> predicates = new ArrayList<>();
        // Matches on the customer's id, so any Customer object carrying that id selects the same
        // rows.
        if (customer != null)
            predicates.add(builder.equal(root.get("customer").get("id"), customer.getId()));
        // Null array entries are dropped and the rest become type strings. A null, empty or
        // all-null array adds no type filter, so every type matches.
        List<String> types = inquiryTypes == null ? List.of() : Arrays.stream(inquiryTypes).filter(Objects::nonNull)
                .map(InquiryType::getType).collect(Collectors.toList());
        if (!types.isEmpty())
            predicates.add(root.get("inquiryTypeItem").get("inquiryType").in(types));
        // The search fields come from the paging's search condition; with no condition, null is
        // passed on to QueryHelper.
        if (paging != null)
            predicates.addAll(QueryHelper.addSubQueryCondition(builder, root,
                    paging.getSearchCondition() == null ? null : paging.getSearchCondition().getSearchFields()));
        return predicates.toArray(new Predicate[0]);
    }

    @Override
    public String getInquiryTypeItemDisplayName(InquiryTypeItem inquiryTypeItem) {
        return inquiryTypeItem == null ? null : inquiryTypeItem.getDisplayName();
    }
}
