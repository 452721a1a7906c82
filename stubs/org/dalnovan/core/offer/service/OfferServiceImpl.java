package org.dalnovan.core.offer.service;

import io.lanrara.common.jpa.PlatformEntityManager;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.collections4.CollectionUtils;
import org.dalnovan.core.offer.domain.OfferAudit;
import org.dalnovan.core.offer.domain.OfferAuditImpl;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("blOfferService")
public class OfferServiceImpl implements OfferService {

    @Resource(name = "platformEntityManager")
    protected PlatformEntityManager em;

    // Flags the order's live audits of the given offers as removed and returns their ids.
    @Override
    @Transactional("rcmTransactionManager")
    public List<Long> removeOfferAudits(Long orderId, List<Long> offerIds) {
        List<Long> removedIds = new ArrayList<>();
        if (CollectionUtils.isEmpty(offerIds)) {
            return removedIds;
        }
        List<OfferAuditImpl> audits = em.createQuery("SELECT a FROM " + OfferAuditImpl.class.getName()
                        + " a WHERE a.orderId = :orderId AND a.offer.id IN :offerIds AND a.removed = false ORDER BY a.id", OfferAuditImpl.class)
                .setParameter("orderId", orderId)
                .setParameter("offerIds", offerIds)
                .getResultList();
        for (OfferAudit audit : audits) {
            audit.setRemoved(true);
            removedIds.add(audit.getId());
        }
        return removedIds;
    }

    @Override
    @Transactional("rcmTransactionManager")
    public void revertOfferAudits(List<Long> offerAuditIds) {
        for (Long auditId : CollectionUtils.emptyIfNull(offerAuditIds)) {
            OfferAudit audit = em.find(OfferAuditImpl.class, auditId);
            if (audit != null) {
                audit.setRemoved(false);
            }
        }
    }
}
