/*
 * Registers as rcmCustomerExtensionManager and gives its base class the handler interface, so
 * getProxy returns a CustomerExtensionHandler.
 */
package io.lanrara.profile.core.service.extension;

import org.dalnovan.common.extension.ExtensionManager;
import org.springframework.stereotype.Component;

@Component("rcmCustomerExtensionManager")
public class CustomerExtensionManager extends ExtensionManager<CustomerExtensionHandler> {
    public CustomerExtensionManager() {
        super(CustomerExtensionHandler.class);
    }
}
