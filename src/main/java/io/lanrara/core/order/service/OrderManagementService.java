/*
 * Order management contract covering the prorated refund switch, the fulfillment progress of an
 * order item, and promoting a replaced order to the latest version of its parent.
 */
package io.lanrara.core.order.service;

import io.lanrara.core.order.domain.ReplacedOrder;
import io.lanrara.core.order.service.type.FulfillmentGroupItemDetailType;

import java.util.List;

public interface OrderManagementService {

    // Whether refunds are estimated in proportion to each line's prorated payments.
    boolean isUseProratedCalculator();

    void setUseProratedCalculator(boolean useProratedCalculator);

    // The detail types the order item's fulfillment group items have reached.
    List<FulfillmentGroupItemDetailType> getFulfillmentGroupItemDetailTypes(Long orderItemId);

    // Makes the replaced order the latest version of its parent; the last claim cancels the parent.
    void refineLatestVersionedOrder(ReplacedOrder replacedOrder, boolean lastClaim);
}
