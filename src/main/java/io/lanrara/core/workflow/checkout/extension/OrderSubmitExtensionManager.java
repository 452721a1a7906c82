/*
 * Registers a Spring component named rcmOrderSubmitExtensionManager, handing ExtensionManager the
 * OrderSubmitExtensionHandler class it is typed to.
 */
package io.lanrara.core.workflow.checkout.extension;

import org.dalnovan.common.extension.ExtensionManager;
import org.springframework.stereotype.Component;

@Component("rcmOrderSubmitExtensionManager")
public class OrderSubmitExtensionManager extends ExtensionManager<OrderSubmitExtensionHandler> {

    public OrderSubmitExtensionManager() {
        super(OrderSubmitExtensionHandler.class);
    }
}
