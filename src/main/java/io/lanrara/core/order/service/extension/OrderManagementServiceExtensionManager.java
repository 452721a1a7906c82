/*
 * Spring component that manages OrderManagementServiceExtensionHandler implementations; the
 * constructor passes that interface type to the ExtensionManager base.
 */
package io.lanrara.core.order.service.extension;

import org.dalnovan.common.extension.ExtensionManager;
import org.springframework.stereotype.Component;

@Component("rcmOrderManagementServiceExtensionManager")
public class OrderManagementServiceExtensionManager extends ExtensionManager<OrderManagementServiceExtensionHandler> {

    public OrderManagementServiceExtensionManager() {
        super(OrderManagementServiceExtensionHandler.class);
    }
}
