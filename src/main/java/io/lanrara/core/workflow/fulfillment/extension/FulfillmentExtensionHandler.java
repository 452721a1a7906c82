/*
 * Extension contract called with a FulfillmentWorkflowType and the ProcessContext that carries the
 * FulfillmentSeed, returning an ExtensionResultStatusType. BaseFulfillmentActivity exposes the
 * matching manager to its subclasses.
 */
package io.lanrara.core.workflow.fulfillment.extension;

import io.lanrara.core.workflow.fulfillment.FulfillmentSeed;
import io.lanrara.core.workflow.fulfillment.type.FulfillmentWorkflowType;

import org.dalnovan.common.extension.ExtensionHandler;
import org.dalnovan.common.extension.ExtensionResultStatusType;
import org.dalnovan.common.workflow.ProcessContext;

public interface FulfillmentExtensionHandler extends ExtensionHandler {

    ExtensionResultStatusType completeFulfillmentProcess(FulfillmentWorkflowType workflowType, ProcessContext<FulfillmentSeed> context);
}
