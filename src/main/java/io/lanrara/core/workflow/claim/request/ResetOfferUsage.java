/*
 * In the cancel request processor (priority 600), removes the placed order's audits for broken
 * offers that are marked restorable, so those offers are released. The ids of the removed audits
 * go into an OfferActivityState keyed by STAGE, which ResetOfferUsageRollbackHandler reads to
 * revert them on rollback. The claim must be a ClaimCancel, since it is cast directly.
 */
package io.lanrara.core.workflow.claim.request;

import io.lanrara.common.workflow.RegisterActivity;
import io.lanrara.core.order.domain.BrokenOffer;
import io.lanrara.core.order.domain.ClaimCancel;
import io.lanrara.core.workflow.claim.AbstractClaimActivity;
import io.lanrara.core.workflow.claim.ClaimOperationRequest;
import io.lanrara.core.workflow.state.OfferActivityState;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.collections4.CollectionUtils;
import org.dalnovan.common.workflow.ProcessContext;
import org.dalnovan.common.workflow.state.ActivityStateManagerImpl;
import org.dalnovan.core.offer.service.OfferService;
import org.dalnovan.core.order.domain.Order;

@RegisterActivity(value = "resetOfferUsageActivity",
        activities = {@RegisterActivity.Activity(processor = "cancelRequestProcessor",
                priority = 600,
                rollbackHandler = "rcmResetOfferUsageRollbackHandler")}
)
public class ResetOfferUsage extends AbstractClaimActivity {
    // Key shared with the rollback handler. Storing and lookup must use the same value, the
    // class's simple name.
    public static final String STAGE = ResetOfferUsage.class.getSimpleName();

    @Resource(name = "blOfferService")
    protected OfferService offerService;

    @Override
    public ProcessContext<ClaimOperationRequest> execute(ProcessContext<ClaimOperationRequest> context) throws Exception {
        ClaimOperationRequest seed = context.getSeedData();
        ClaimCancel claim = (ClaimCancel) seed.getClaim();
        List<BrokenOffer> brokenOffers = claim.getBrokenOffers();

        // With no broken offers, nothing is removed and no rollback state is registered.
        if (CollectionUtils.isNotEmpty(brokenOffers)) {
            List<Long> offerIds = new ArrayList<Long>();

            for (BrokenOffer brokenOffer : brokenOffers) {
                // Only restorable offers are collected. If none qualify, removeOfferAudits is
                // still called with an empty id list.
                if (brokenOffer.getOfferInfo().isAbleRestore()) {
                    offerIds.add(brokenOffer.getOfferInfo().getOffer().getId());
                }
            }

            Long originOrderId = claim.getPlacedOrder().getId();

            // The ids returned here, not the offer ids, are what the rollback state keeps.
            List<Long> removedAuditIds = offerService.removeOfferAudits(originOrderId, offerIds);
            OfferActivityState<Order> rollbackState = new OfferActivityState<>(STAGE, seed.getTarget());
            rollbackState.setOfferAuditIds(removedAuditIds);

            // State is registered by hand only when a rollback handler is set and automatic
            // registration is off. Otherwise this method does not register the removed ids itself.
            if (rollbackHandler != null && !getAutomaticallyRegisterRollbackHandler()) {
                getStateConfigurations().put(STAGE, rollbackState);
                ActivityStateManagerImpl.getStateManager().registerState(this, context,
                        getRollbackRegion(), rollbackHandler, getStateConfigurations());
            }
        }
        return context;
    }


}
