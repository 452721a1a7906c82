/*
 * Last step of every fulfillment processor: priority 4000 for delivery and fulfill, 3000 for the
 * rest. It saves the seed's fulfillment group, runs the completion post-processors for the seed's
 * workflow type, and then raises that type's status webhook if the type defines an endpoint.
 */
package io.lanrara.core.workflow.fulfillment.general;

import io.lanrara.common.workflow.RegisterActivity;
import io.lanrara.core.webhook.event.WebhookCoreEvent;
import io.lanrara.core.workflow.fulfillment.BaseFulfillmentActivity;
import io.lanrara.core.workflow.fulfillment.FulfillmentSeed;
import io.lanrara.core.workflow.fulfillment.type.FulfillmentWorkflowType;

import org.dalnovan.common.workflow.ProcessContext;
import org.dalnovan.core.order.domain.FulfillmentGroup;

@RegisterActivity(value = "generalCompleteFulfillmentActivity",
        activities = {
                @RegisterActivity.Activity(processor = "fulfillmentApprove", priority = 3000),
                @RegisterActivity.Activity(processor = "fulfillmentCancel", priority = 3000),
                @RegisterActivity.Activity(processor = "fulfillmentDelivery", priority = 4000),
                @RegisterActivity.Activity(processor = "fulfillmentFulfill", priority = 4000),
                @RegisterActivity.Activity(processor = "fulfillmentReject", priority = 3000),
                @RegisterActivity.Activity(processor = "fulfillmentRequest", priority = 3000),
                @RegisterActivity.Activity(processor = "fulfillmentRevert", priority = 3000),
                @RegisterActivity.Activity(processor = "fulfillmentComplete", priority = 3000)
        }
)
public class CompleteFulfillmentActivity extends BaseFulfillmentActivity {

    @Override
    public ProcessContext<FulfillmentSeed> execute(ProcessContext<FulfillmentSeed> context) throws Exception {
        FulfillmentSeed seed = context.getSeedData();
        FulfillmentWorkflowType workflowType = seed.getWorkflowType();
        FulfillmentGroup fulfillmentGroup = context.getSeedData().getFulfillmentGroup();
        // The save comes first. Unlike the claim activities, nothing here catches exceptions, so a
        // failing save, post-processor or webhook propagates out of execute and stops the later
        // steps.
        fulfillmentGroupService.save(fulfillmentGroup);

        // Trigger fulfillment status post-processors
        extensionManager.getProxy().completeFulfillmentProcess(workflowType, context);

        // Trigger fulfillment status update webhook
        if (workflowType.getEndpointType() != null) {
            // Reached only for workflow types with an endpoint type. Others complete without a
            // webhook.
            WebhookCoreEvent.event(workflowType.getEndpointType(), seed.getFulfillmentGroup()).raise();
        }

        return context;
    }


}
