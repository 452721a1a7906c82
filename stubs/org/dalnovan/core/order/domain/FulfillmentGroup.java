package org.dalnovan.core.order.domain;

import io.lanrara.core.location.domain.Location;

import org.dalnovan.common.address.domain.Address;

public interface FulfillmentGroup {

    Long getId();

    Order getOrder();

    Address getAddress();

    Location getLocation();
}
