/*
 * Extension contract called with a ClaimProcessorType and the ClaimOperationRequest, each handler
 * answering with an ExtensionResultStatusType.
 */
package io.lanrara.core.workflow.claim.extension;

import io.lanrara.core.setting.workflow.claim.type.ClaimProcessorType;
import io.lanrara.core.workflow.claim.ClaimOperationRequest;

import org.dalnovan.common.extension.ExtensionHandler;
import org.dalnovan.common.extension.ExtensionResultStatusType;

public interface ClaimProcessorExtensionHandler extends ExtensionHandler {

    ExtensionResultStatusType postProcess(ClaimProcessorType processorType, ClaimOperationRequest request);
}
