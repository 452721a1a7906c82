/*
 * Spring component named rcmUpdateFulfillmentItemStatusExtensionManager; its constructor passes
 * UpdateFulfillmentItemStatusExtensionHandler.class to ExtensionManager, matching the generic type
 * argument.
 */
package io.lanrara.core.workflow.fulfillment.item.extension;

import org.dalnovan.common.extension.ExtensionManager;
import org.springframework.stereotype.Component;

@Component("rcmUpdateFulfillmentItemStatusExtensionManager")
public class UpdateFulfillmentItemStatusExtensionManager extends ExtensionManager<UpdateFulfillmentItemStatusExtensionHandler> {

    public UpdateFulfillmentItemStatusExtensionManager() {
        super(UpdateFulfillmentItemStatusExtensionHandler.class);
    }
}
