/*
 * Sets the contract for handlers that add attributes to a customer, given the web request; the
 * returned status tells the manager's proxy whether to go on to the next handler.
 */
package io.lanrara.profile.core.service.extension;

import org.dalnovan.common.extension.ExtensionHandler;
import org.dalnovan.common.extension.ExtensionResultStatusType;
import org.dalnovan.profile.core.domain.Customer;
import org.springframework.web.context.request.WebRequest;

public interface CustomerExtensionHandler extends ExtensionHandler {
    ExtensionResultStatusType resolveAdditionalAttributes(WebRequest request, Customer customer);
}
