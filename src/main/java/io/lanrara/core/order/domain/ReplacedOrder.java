/*
 * Contract for an order version made by a claim: it knows its parent order and takes a replaced
 * status and a latest-version flag.
 */
package io.lanrara.core.order.domain;

import io.lanrara.core.order.service.type.ReplacedStatusType;

import org.dalnovan.core.order.domain.Order;

/**
 * A new version of a placed order made by a claim; the parent keeps the original.
 */
public interface ReplacedOrder extends PlacedOrder {

    Order getParentOrder();

    void setReplacedStatusType(ReplacedStatusType replacedStatusType);

    void setLatestVersion(boolean latestVersion);
}
