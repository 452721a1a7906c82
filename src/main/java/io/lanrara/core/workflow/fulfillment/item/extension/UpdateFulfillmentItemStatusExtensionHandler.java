/*
 * Extension contract for the step after item statuses are updated. It receives the ProcessContext
 * holding the FulfillmentItemSeed and an ExtensionResultHolder with no type argument, and returns
 * an ExtensionResultStatusType.
 */
package io.lanrara.core.workflow.fulfillment.item.extension;

import io.lanrara.core.workflow.fulfillment.FulfillmentItemSeed;

import org.dalnovan.common.extension.ExtensionHandler;
import org.dalnovan.common.extension.ExtensionResultHolder;
import org.dalnovan.common.extension.ExtensionResultStatusType;
import org.dalnovan.common.workflow.ProcessContext;

public interface UpdateFulfillmentItemStatusExtensionHandler extends ExtensionHandler {

    ExtensionResultStatusType postProcessAfterUpdateFulfillmentItemStatus(ProcessContext<FulfillmentItemSeed> context, ExtensionResultHolder erh);
}
