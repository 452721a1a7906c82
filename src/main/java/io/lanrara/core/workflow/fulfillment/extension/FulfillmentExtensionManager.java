/*
 * Spring component registered as rcmFulfillmentExtensionManager, the name BaseFulfillmentActivity
 * injects; it hands ExtensionManager the FulfillmentExtensionHandler class.
 */
package io.lanrara.core.workflow.fulfillment.extension;

import org.dalnovan.common.extension.ExtensionManager;
import org.springframework.stereotype.Component;

@Component("rcmFulfillmentExtensionManager")
public class FulfillmentExtensionManager extends ExtensionManager<FulfillmentExtensionHandler> {

    public FulfillmentExtensionManager() {
        super(FulfillmentExtensionHandler.class);
    }
}
