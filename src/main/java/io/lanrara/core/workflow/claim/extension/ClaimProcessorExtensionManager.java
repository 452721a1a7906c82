/*
 * Spring component rcmClaimProcessorExtensionManager; its constructor gives ExtensionManager the
 * ClaimProcessorExtensionHandler class, matching its type argument.
 */
package io.lanrara.core.workflow.claim.extension;

import org.dalnovan.common.extension.ExtensionManager;
import org.springframework.stereotype.Component;

@Component("rcmClaimProcessorExtensionManager")
public class ClaimProcessorExtensionManager extends ExtensionManager<ClaimProcessorExtensionHandler> {

    public ClaimProcessorExtensionManager() {
        super(ClaimProcessorExtensionHandler.class);
    }
}
