/*
 * Rollback for ResetOfferUsage. When the cancel workflow rolls back, it reads the offer audit ids
 * that activity stored under its STAGE key and asks the offer service to revert those audits. It
 * only acts for CANCEL claims and when ids were recorded.
 */
package io.lanrara.core.workflow.claim.request.rollback;

import io.lanrara.common.workflow.Activity;
import io.lanrara.common.workflow.state.ActivityState;
import io.lanrara.core.order.service.type.ClaimType;
import io.lanrara.core.workflow.claim.ClaimOperationRequest;
import io.lanrara.core.workflow.claim.request.ResetOfferUsage;
import io.lanrara.core.workflow.state.OfferActivityState;

import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.dalnovan.common.workflow.ProcessContext;
import org.dalnovan.common.workflow.state.RollbackFailureException;
import org.dalnovan.common.workflow.state.RollbackHandler;
import org.dalnovan.core.offer.service.OfferService;
import org.springframework.stereotype.Service;

@Service("rcmResetOfferUsageRollbackHandler")
public class ResetOfferUsageRollbackHandler implements RollbackHandler<ClaimOperationRequest> {

    @Resource(name = "blOfferService")
    protected OfferService offerService;

    @Override
    public void rollbackState(Activity<? extends ProcessContext<ClaimOperationRequest>> activity, ProcessContext<ClaimOperationRequest> processContext, Map<String, ActivityState> stateConfigurations) throws RollbackFailureException {
        // An empty map, or one without the stage entry, means no work. This happens, for example,
        // when ResetOfferUsage found no broken offers and registered nothing.
        if (MapUtils.isNotEmpty(stateConfigurations) && stateConfigurations.containsKey(ResetOfferUsage.STAGE)) {
            OfferActivityState state = (OfferActivityState) stateConfigurations.get(ResetOfferUsage.STAGE);
            if (CollectionUtils.isNotEmpty(state.getOfferAuditIds())) {
                List<Long> removedOfferAuditIds = state.getOfferAuditIds();
                // The revert runs only for cancel claims. For other claim types, the stored ids
                // are left untouched.
                if (processContext.getSeedData().getClaim().getClaimType().equals(ClaimType.CANCEL)) { //For cancel
                    offerService.revertOfferAudits(removedOfferAuditIds);
                }
            }
        }
    }
}
