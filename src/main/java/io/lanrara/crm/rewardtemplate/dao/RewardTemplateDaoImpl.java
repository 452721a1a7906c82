/*
 * JPA implementation of RewardTemplateDao on the platform entity manager. Queries with optional
 * filters start from WHERE 1 = 1 and append one AND clause per non-null argument, collecting the
 * named parameters in a map. The query helper then binds the whole map in one pass; fixed queries
 * build that map with params. Single-row lookups sort, cap the result at one row and take the
 * first element.
 */
package io.lanrara.crm.rewardtemplate.dao;

import io.lanrara.common.jpa.PlatformEntityManager;
import io.lanrara.common.util.CollectionUtil;
import io.lanrara.crm.rewardtemplate.domain.RewardTemplate;
import io.lanrara.crm.rewardtemplate.domain.RewardTemplateHistory;
import io.lanrara.crm.rewardtemplate.domain.RewardTemplateImpl;
import io.lanrara.crm.rewardtemplate.domain.RewardTemplateRewardResult;
import io.lanrara.crm.rewardtemplate.service.type.RewardTemplateType;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;
import javax.persistence.TypedQuery;

import org.dalnovan.profile.core.domain.Customer;
import org.springframework.stereotype.Repository;

@Repository("rcmRewardTemplateDao")
public class RewardTemplateDaoImpl implements RewardTemplateDao {

    @Resource(name = "platformEntityManager")
    protected PlatformEntityManager em;

    @Override
    public String getLatestVersion(Long rewardTemplateId) {
        // With an id, the version comes from the entity manager's version code for that template.
        if (rewardTemplateId != null) {
            return em.getVersionCode(RewardTemplateImpl.class, rewardTemplateId);
        }
        // Without an id, the newest updatedAt across all templates serves as the version. MAX over
        // an empty table gives null, which is returned as a null version.
        LocalDateTime latest = em.createQuery("SELECT MAX(t.updatedAt) FROM RewardTemplateImpl t", LocalDateTime.class)
                .getSingleResult();
        // The fourteen-digit yyyyMMddHHmmss form sorts in time order when compared as strings.
        return latest == null ? null : latest.format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss"));
    }

    @Override
    public List<RewardTemplate> getRegisteredRewardTemplates(RewardTemplateType rewardTemplateType, String alias) {
        Map<String, Object> params = new HashMap<>();
        // 1 = 1 lets every filter start with AND whichever are set; with both arguments null,
        // every template comes back.
        StringBuilder jpql = new StringBuilder("SELECT t FROM RewardTemplateImpl t WHERE 1 = 1");
        if (rewardTemplateType != null) {
            jpql.append(" AND t.rewardTemplateType = :type");
            // The column stores the type's string code, so the code from getType() is bound rather
            // than the object, matching how RewardTemplateImpl writes it.
            params.put("type", rewardTemplateType.getType());
        }
        if (alias != null) {
            jpql.append(" AND t.alias = :alias");
            params.put("alias", alias);
        }
        // Sorting by id keeps the order stable from call to call.
        return query(jpql.append(" ORDER BY t.id").toString(), RewardTemplate.class, params).getResultList();
    }

    @Override
    public RewardTemplate findRewardTemplateById(Long rewardTemplateId) {
        return em.find(RewardTemplateImpl.class, rewardTemplateId);
    }

    @Override
    public RewardTemplate findRewardTemplateByAlias(String alias) {
        // ORDER BY t.id with one row returned means the lowest id wins when an alias repeats.
        return CollectionUtil.getElement(query("SELECT t FROM RewardTemplateImpl t WHERE t.alias = :alias ORDER BY t.id",
                RewardTemplate.class, params("alias", alias)).setMaxResults(1).getResultList());
    }

    @Override
    public List<RewardTemplateHistory> getRewardTemplateHistories(Customer customer, RewardTemplate rewardTemplate, Integer pageSize, Long lastId) {
        Map<String, Object> params = new HashMap<>();
        // customer must not be null, since its id is read unconditionally.
        params.put("customerId", customer.getId());
        StringBuilder jpql = new StringBuilder("SELECT h FROM RewardTemplateHistoryImpl h WHERE h.customer.id = :customerId");
        if (rewardTemplate != null) {
            jpql.append(" AND h.rewardTemplate.id = :templateId");
            params.put("templateId", rewardTemplate.getId());
        }
        // Keyset paging: rows run newest id first, so passing the last id of one page fetches the
        // next older page. For example, lastId 57 with pageSize 20 returns up to 20 rows with ids
        // below 57.
        if (lastId != null) {
            jpql.append(" AND h.id < :lastId");
            params.put("lastId", lastId);
        }
        TypedQuery<RewardTemplateHistory> query = query(jpql.append(" ORDER BY h.id DESC").toString(), RewardTemplateHistory.class, params);
        // Without a page size, every matching row is returned.
        if (pageSize != null) {
            query.setMaxResults(pageSize);
        }
        return query.getResultList();
    }

    @Override
    public RewardTemplateHistory findRewardTemplateHistory(RewardTemplate rewardTemplate, Customer customer) {
        // Highest id first with a limit of one, so the most recently created history is returned.
        // Both the template and the customer must be non-null, because both ids are read.
        return CollectionUtil.getElement(query("SELECT h FROM RewardTemplateHistoryImpl h WHERE h.rewardTemplate.id = :templateId"
                        + " AND h.customer.id = :customerId ORDER BY h.id DESC", RewardTemplateHistory.class,
                params("templateId", rewardTemplate.getId(), "customerId", customer.getId())).setMaxResults(1).getResultList());
    }

    @Override
    public RewardTemplateHistory createRewardTemplateHistory() {
        return em.create(RewardTemplateHistory.class);
    }

    @Override
    public RewardTemplateRewardResult createRewardTemplateRewardResult() {
        return em.create(RewardTemplateRewardResult.class);
    }

    @Override
    public RewardTemplateHistory save(RewardTemplateHistory rewardTemplateHistory) {
        return em.save(rewardTemplateHistory, false);
    }

    @Override
    public List<RewardTemplateRewardResult> getRewardTemplateRewardResults(RewardTemplateType rewardTemplateType, Long sourceId, boolean rewarded) {
        // For false, rows whose REWARDED column is null also match, so results saved without the
        // flag count as not rewarded. For true, only rows explicitly set to true match.
        String jpql = "SELECT r FROM RewardTemplateRewardResultImpl r WHERE r.rewardTemplateType = :type AND r.sourceId = :sourceId"
                + (rewarded ? " AND r.rewarded = :rewarded" : " AND (r.rewarded = :rewarded OR r.rewarded IS NULL)")
                + " ORDER BY r.id";
        // The type is bound by its string code, so rewardTemplateType must not be null.
        return query(jpql, RewardTemplateRewardResult.class,
                params("type", rewardTemplateType.getType(), "sourceId", sourceId, "rewarded", rewarded)).getResultList();
    }

    @Override
    public RewardTemplateRewardResult save(RewardTemplateRewardResult result) {
        return em.save(result, false);
    }

    @Override
    public Integer getCountRewardTemplateHistories(Long customerId, Long rewardTemplateId, LocalDateTime previousPeriodStartedAt) {
        Map<String, Object> params = new HashMap<>();
        // All three filters are optional; with all of them null, the count covers every history.
        StringBuilder jpql = new StringBuilder("SELECT COUNT(h) FROM RewardTemplateHistoryImpl h WHERE 1 = 1");
        if (customerId != null) {
            jpql.append(" AND h.customer.id = :customerId");
            params.put("customerId", customerId);
        }
        if (rewardTemplateId != null) {
            jpql.append(" AND h.rewardTemplate.id = :templateId");
            params.put("templateId", rewardTemplateId);
        }
        if (previousPeriodStartedAt != null) {
            // An inclusive bound: a history created exactly at previousPeriodStartedAt is counted.
            jpql.append(" AND h.createdAt >= :startedAt");
            params.put("startedAt", previousPeriodStartedAt);
        }
        // COUNT comes back as a Long and is narrowed with intValue(), so a count above
        // Integer.MAX_VALUE does not fit the returned int.
        return query(jpql.toString(), Long.class, params).getSingleResult().intValue();
    }

    /**
     * Reads its arguments as name and value pairs; for example, params("alias", a) gives
     * {alias=a}. Each name must be a String. An odd count leaves the last name without a value and
     * throws ArrayIndexOutOfBoundsException.
     */
    protected Map<String, Object> params(Object... namesAndValues) {
        Map<String, Object> params = new HashMap<>();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            params.put((String) namesAndValues[i], namesAndValues[i + 1]);
        }
        return params;
    }

    /**
     * Binds each map entry as a named parameter. Every name must appear in the JPQL, because JPA's
     * setParameter rejects names the query does not declare.
     */
    protected <T> TypedQuery<T> query(String jpql, Class<T> resultClass, Map<String, Object> params) {
        TypedQuery<T> query = em.createQuery(jpql, resultClass);
        params.forEach(query::setParameter);
        return query;
    }
}
