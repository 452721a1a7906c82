/*
 * Extension point that lets a handler take over refund simulation for a claim. It receives the
 * claim request, the placed order, the target order and the claim type, writes its
 * EstimateRefundDTO into the result holder and returns an ExtensionResultStatusType.
 */
package io.lanrara.core.order.service.extension;

import io.lanrara.core.order.domain.PlacedOrder;
import io.lanrara.core.order.service.dto.ClaimRequest;
import io.lanrara.core.order.service.dto.EstimateRefundDTO;
import io.lanrara.core.order.service.type.ClaimType;

import org.dalnovan.common.extension.ExtensionHandler;
import org.dalnovan.common.extension.ExtensionResultHolder;
import org.dalnovan.common.extension.ExtensionResultStatusType;
import org.dalnovan.core.order.domain.Order;

public interface OrderManagementServiceExtensionHandler extends ExtensionHandler {

    // Fills the holder's EstimateRefundDTO with the refund of the claim on target.
    ExtensionResultStatusType overrideSimulateRefundAmount(ClaimRequest claimRequest, PlacedOrder order, Order target, ClaimType claimType, ExtensionResultHolder<EstimateRefundDTO> resultHolder);
}
