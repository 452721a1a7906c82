/*
 * Finds a claim by its number with a JPQL query through the shared platform entity manager.
 */
package io.lanrara.core.order.service;

import io.lanrara.common.jpa.PlatformEntityManager;
import io.lanrara.common.util.CollectionUtil;
import io.lanrara.core.order.domain.Claim;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service("rcmClaimService")
public class ClaimServiceImpl implements ClaimService {

    @Resource(name = "platformEntityManager")
    protected PlatformEntityManager em;

    @Override
    public Claim findClaimByClaimNumber(String claimNumber) {
        // Uses getResultList rather than getSingleResult, which would throw when no row matches;
        // CollectionUtil.getElement turns the list into the single claim that is returned.
        return CollectionUtil.getElement(em.createQuery("SELECT c FROM ClaimImpl c WHERE c.claimNumber = :claimNumber", Claim.class)
                .setParameter("claimNumber", claimNumber)
                .getResultList());
    }
}
