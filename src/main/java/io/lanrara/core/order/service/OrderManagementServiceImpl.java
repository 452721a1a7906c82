/*
 * Implements order management with JPQL through the shared platform entity manager. The prorated
 * switch is a plain field of this Spring bean, so a change through the setter holds for every
 * later caller. Detail types are read as stored key strings and turned back into constants.
 * refineLatestVersionedOrder merges the given version, rewrites the latest flag of all versions of
 * the same parent in one transaction and, on the last claim, cancels the parent.
 */
package io.lanrara.core.order.service;

import io.lanrara.common.jpa.PlatformEntityManager;
import io.lanrara.core.order.domain.ReplacedOrder;
import io.lanrara.core.order.domain.ReplacedOrderImpl;
import io.lanrara.core.order.service.type.FulfillmentGroupItemDetailType;

import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.dalnovan.core.order.service.type.OrderStatusType;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("rcmOrderManagementService")
public class OrderManagementServiceImpl implements OrderManagementService {

    @Resource(name = "platformEntityManager")
    protected PlatformEntityManager em;

    /**
     * Starts true, so prorated estimation is on until setUseProratedCalculator(false) is called.
     */
    protected boolean useProratedCalculator = true;

    @Override
    public boolean isUseProratedCalculator() {
        return useProratedCalculator;
    }

    @Override
    public void setUseProratedCalculator(boolean useProratedCalculator) {
        this.useProratedCalculator = useProratedCalculator;
    }

    @Override
    public List<FulfillmentGroupItemDetailType> getFulfillmentGroupItemDetailTypes(Long orderItemId) {
        // DISTINCT returns each type once even when several group items of the line reached it; an
        // order item with no detail rows gives an empty list.
        return em.createQuery("SELECT DISTINCT d.fulfillmentGroupItemDetailType FROM FulfillmentGroupItemDetailImpl d"
                        + " WHERE d.fulfillmentGroupItem.orderItem.id = :orderItemId", String.class)
                .setParameter("orderItemId", orderItemId)
                .getResultList().stream()
                .map(type -> FulfillmentGroupItemDetailType.getInstance(FulfillmentGroupItemDetailType.class, type))
                .collect(Collectors.toList());
    }

    @Override
    @Transactional("rcmTransactionManager")
    public void refineLatestVersionedOrder(ReplacedOrder replacedOrder, boolean lastClaim) {
        // Set before merge so the flag is copied onto the managed instance.
        replacedOrder.setLatestVersion(true);
        // merge returns the managed instance; later steps work on it, not on the argument, so
        // their changes are written at commit.
        ReplacedOrder latest = em.merge(replacedOrder);
        // Every other version of the same parent stops being the latest.
        List<ReplacedOrderImpl> versions = em.createQuery("SELECT r FROM ReplacedOrderImpl r WHERE r.parentOrder.id = :parentId", ReplacedOrderImpl.class)
                .setParameter("parentId", latest.getParentOrder().getId())
                .getResultList();
        // The merged version is among the results, so it stays true while the rest turn false;
        // e.g. versions A, B, C with B merged end as false, true, false.
        for (ReplacedOrderImpl version : versions) {
            // == works because the query returns the instances the persistence context already
            // manages, the merged one included.
            version.setLatestVersion(version == latest);
        }
        if (lastClaim) {
            // The parent is reached through the managed version, so its new status is written when
            // the transaction commits.
            latest.getParentOrder().setStatus(OrderStatusType.CANCELLED);
        }
    }
}
