/*
 * Shared base for claim workflow activities. It holds the injected order, claim, payment,
 * fulfillment and extension services that subclasses use, plus two helpers. One helper finishes a
 * return step: it raises a return webhook for the claim, runs the claim post-processors, and
 * swallows any exception so the workflow still gets its context back. The other looks up the claim
 * named by the request's claim number and turns a missing number or an unknown claim into a
 * WorkflowException.
 */
package io.lanrara.core.workflow.claim;

import io.lanrara.common.workflow.WorkflowException;
import io.lanrara.common.workflow.exception.WorkflowErrorType;
import io.lanrara.core.fulfillment.service.FulfillmentService;
import io.lanrara.core.order.domain.Claim;
import io.lanrara.core.order.domain.ClaimReturn;
import io.lanrara.core.order.service.ClaimService;
import io.lanrara.core.order.service.OrderManagementService;
import io.lanrara.core.setting.workflow.claim.type.ClaimProcessorType;
import io.lanrara.core.webhook.event.WebhookCoreEvent;
import io.lanrara.core.webhook.event.type.ClaimReturnEndpointType;
import io.lanrara.core.workflow.claim.extension.ClaimProcessorExtensionManager;

import javax.annotation.Resource;

import org.dalnovan.common.workflow.BaseActivity;
import org.dalnovan.common.workflow.ProcessContext;
import org.dalnovan.core.order.service.FulfillmentGroupService;
import org.dalnovan.core.order.service.OrderItemService;
import org.dalnovan.core.order.service.OrderService;
import org.dalnovan.core.payment.service.OrderPaymentService;

public abstract class AbstractClaimActivity extends BaseActivity<ProcessContext<ClaimOperationRequest>> {

    @Resource(name = "blOrderService")
    protected OrderService orderService;

    @Resource(name = "rcmClaimService")
    protected ClaimService claimService;

    @Resource(name = "rcmOrderManagementService")
    protected OrderManagementService orderManagementService;

    @Resource(name = "blOrderItemService")
    protected OrderItemService orderItemService;

    @Resource(name = "blFulfillmentGroupService")
    protected FulfillmentGroupService fulfillmentGroupService;

    @Resource(name = "blOrderPaymentService")
    protected OrderPaymentService orderPaymentService;

    @Resource(name = "rcmClaimProcessorExtensionManager")
    protected ClaimProcessorExtensionManager extensionManager;

    @Resource(name = "rcmFulfillmentService")
    protected FulfillmentService fulfillmentService;

    /**
     * The webhook is raised before the post-processors, and both sit in one try, so a failing
     * webhook also skips the post-processors. The claim is cast to ClaimReturn, so a claim of
     * another kind throws ClassCastException here, which the catch also absorbs.
     */
    protected ProcessContext<ClaimOperationRequest> executeReturnActivityComplete(
            ProcessContext<ClaimOperationRequest> context,
            ClaimProcessorType processorType,
            ClaimReturnEndpointType endpointType) {
        try {
            // Trigger return webhook
            WebhookCoreEvent.event(endpointType, (ClaimReturn) context.getSeedData().getClaim()).raise();

            // Trigger post-processors
            extensionManager.getProxy().postProcess(processorType, context.getSeedData());
        } catch (Exception e) {
            // Failures are only printed to standard error. The unchanged context is returned, so
            // the workflow moves on as if the step had succeeded.
            e.printStackTrace();
        }
        return context;
    }

    /**
     * Both checks throw the same INVALID_CLAIM_NUMBER error: a null number before the lookup, and
     * a number with no matching claim after it. Callers can't tell the two cases apart. An empty
     * string is not null, so it still goes to the lookup.
     */
    protected Claim getClaimByClaimNumber(ProcessContext<ClaimOperationRequest> context) throws WorkflowException {
        String claimNumber = context.getSeedData().getClaimRequest().getClaimRequestDTO().getClaimNumber();
        if (claimNumber == null) {
            throw new WorkflowException(WorkflowErrorType.INVALID_CLAIM_NUMBER);
        }
        Claim claim = claimService.findClaimByClaimNumber(claimNumber);
        if (claim == null) {
            throw new WorkflowException(WorkflowErrorType.INVALID_CLAIM_NUMBER);
        }
        return claim;
    }

}
