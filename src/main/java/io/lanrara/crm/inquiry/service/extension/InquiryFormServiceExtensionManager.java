/*
 * Spring component, under its own bean name, that manages InquiryFormServiceExtensionHandler
 * implementations through the ExtensionManager base class.
 */
package io.lanrara.crm.inquiry.service.extension;

import org.dalnovan.common.extension.ExtensionManager;
import org.springframework.stereotype.Component;

@Component("rcmInquiryFormServiceExtensionManager")
public class InquiryFormServiceExtensionManager extends ExtensionManager<InquiryFormServiceExtensionHandler> {

    public InquiryFormServiceExtensionManager() {
        super(InquiryFormServiceExtensionHandler.class);
    }
}
