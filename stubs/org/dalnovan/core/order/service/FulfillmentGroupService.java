package org.dalnovan.core.order.service;

import org.dalnovan.core.order.domain.FulfillmentGroup;
import org.dalnovan.core.order.domain.FulfillmentGroupItem;

public interface FulfillmentGroupService {

    FulfillmentGroup save(FulfillmentGroup fulfillmentGroup);

    FulfillmentGroupItem findFulfillmentGroupItemById(Long fulfillmentGroupItemId);
}
