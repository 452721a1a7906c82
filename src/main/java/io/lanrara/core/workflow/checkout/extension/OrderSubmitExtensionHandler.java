/*
 * Extension contract whose postSubmitProcess receives a result holder typed to PlacedOrder and
 * answers with an ExtensionResultStatusType.
 */
package io.lanrara.core.workflow.checkout.extension;

import io.lanrara.core.order.domain.PlacedOrder;

import org.dalnovan.common.extension.ExtensionHandler;
import org.dalnovan.common.extension.ExtensionResultHolder;
import org.dalnovan.common.extension.ExtensionResultStatusType;

public interface OrderSubmitExtensionHandler extends ExtensionHandler {

    ExtensionResultStatusType postSubmitProcess(ExtensionResultHolder<PlacedOrder> erh);
}
