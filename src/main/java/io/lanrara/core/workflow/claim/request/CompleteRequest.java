/*
 * Final step of the cancel request processor (priority 800) and the return request processor
 * (priority 500). For a CANCEL claim it marks the created replaced order CLAIMED and saves it,
 * refines the latest versioned order, raises the order-cancelled webhook and runs the cancel
 * post-processors. Every other claim type goes to the base class's return completion with the
 * return-requested webhook.
 */
package io.lanrara.core.workflow.claim.request;

import io.lanrara.common.workflow.RegisterActivity;
import io.lanrara.core.order.domain.ReplacedOrder;
import io.lanrara.core.order.service.type.ClaimType;
import io.lanrara.core.order.service.type.ReplacedStatusType;
import io.lanrara.core.setting.workflow.claim.type.ClaimProcessorType;
import io.lanrara.core.webhook.event.WebhookCoreEvent;
import io.lanrara.core.webhook.event.type.ClaimCancelEndpointType;
import io.lanrara.core.webhook.event.type.ClaimReturnEndpointType;
import io.lanrara.core.workflow.claim.AbstractClaimActivity;
import io.lanrara.core.workflow.claim.ClaimOperationRequest;

import org.dalnovan.common.workflow.ProcessContext;

@RegisterActivity(value = "completeRequestActivity"
        , activities = {
        @RegisterActivity.Activity(processor = "cancelRequestProcessor", priority = 800),
        @RegisterActivity.Activity(processor = "returnRequestProcessor", priority = 500)
})
public class CompleteRequest extends AbstractClaimActivity {

    @Override
    public ProcessContext<ClaimOperationRequest> execute(ProcessContext<ClaimOperationRequest> context) throws Exception {
        // Any type other than CANCEL takes the return path, whose helper casts the claim to
        // ClaimReturn.
        if (context.getSeedData().getClaim().getClaimType().equals(ClaimType.CANCEL)) { //Cancel
            ReplacedOrder ro = context.getSeedData().getCreatedReplacedOrder();
            ro.setReplacedStatusType(ReplacedStatusType.CLAIMED);
            orderService.save(ro, false);

            // Runs after the CLAIMED status is saved. It passes the isLastClaim flag taken from
            // the refund estimate.
            orderManagementService.refineLatestVersionedOrder(context.getSeedData().getCreatedReplacedOrder(), context.getSeedData().getEstimateRefundDTO().isLastClaim());

            // This webhook sits outside the try below, so an exception here propagates out of
            // execute.
            WebhookCoreEvent.event(ClaimCancelEndpointType.ORDER_CANCELED, context.getSeedData().getClaim()).raise();

            // Trigger post-processors
            try {
                // Post-processor failures are printed and swallowed, so the cancel still
                // completes.
                extensionManager.getProxy().postProcess(ClaimProcessorType.CANCEL_REQUEST, context.getSeedData());
            } catch (Exception e) {
                e.printStackTrace();
            }

            return context;
        } else { //Return
            return super.executeReturnActivityComplete(context, ClaimProcessorType.RETURN_REQUEST, ClaimReturnEndpointType.CLAIM_RETURN_REQUESTED);
        }
    }
}
