/*
 * Read-only view of a place goods leave from, implemented by the LocationImpl entity.
 */
package io.lanrara.core.location.domain;

import io.lanrara.common.jpa.domain.embedded.Address;

/**
 * A place goods are sent from (store, warehouse).
 */
public interface Location {

    String getName();

    String getPhoneNumber();

    Address getAddress();
}
