/*
 * Reads customer ranks through the platform entity manager and keeps them in an in-memory map
 * keyed by customer id. getCachedCustomerRank checks the map first. On a miss it runs
 * readCustomerRank once and stores the result.
 */
package io.lanrara.crm.rank.service;

import io.lanrara.common.jpa.PlatformEntityManager;
import io.lanrara.common.util.CollectionUtil;
import io.lanrara.crm.rank.domain.CustomerRank;
import io.lanrara.crm.rank.domain.CustomerRankImpl;
import io.lanrara.profile.core.service.dto.CustomerRankDTO;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service("rcmCustomerRankService")
public class CustomerRankServiceImpl implements CustomerRankService {
    @Resource(name = "platformEntityManager")
    protected PlatformEntityManager em;

    /**
     * A ConcurrentHashMap, so concurrent callers share it. Nothing in this class removes entries,
     * so a cached customer's rank is read from the database at most once per instance.
     */
    protected final Map<Long, CustomerRankDTO> cache = new ConcurrentHashMap<>();

    @Override
    public CustomerRankDTO getCachedCustomerRank(Long customerId) {
        // A null id returns null before touching the map, since ConcurrentHashMap rejects null
        // keys. When readCustomerRank returns null, computeIfAbsent stores nothing, so a customer
        // without a rank is queried again on every call.
        return customerId == null ? null : cache.computeIfAbsent(customerId, this::readCustomerRank);
    }

    protected CustomerRankDTO readCustomerRank(Long customerId) {
        // setMaxResults(1) fetches at most one row. The query has no ORDER BY, so if a customer
        // has several ranks, database order picks which one.
        CustomerRank rank = CollectionUtil.getElement(em.createQuery(
                "SELECT r FROM " + CustomerRankImpl.class.getName() + " r WHERE r.customer.id = :customerId", CustomerRankImpl.class)
                .setParameter("customerId", customerId).setMaxResults(1).getResultList());
        // Copies only the alias and availability flag, so the cache holds no entity.
        return rank == null ? null : new CustomerRankDTO(rank.getAlias(), rank.isAvailable());
    }
}
