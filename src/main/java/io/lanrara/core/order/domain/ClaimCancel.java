/*
 * Cancel claim view that adds the claimed order and the offers the claim breaks.
 */
package io.lanrara.core.order.domain;

import java.util.List;

import org.dalnovan.core.order.domain.Order;

public interface ClaimCancel extends Claim {

    // The order the claim was made on.
    Order getPlacedOrder();

    List<BrokenOffer> getBrokenOffers();
}
