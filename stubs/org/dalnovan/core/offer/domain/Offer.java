package org.dalnovan.core.offer.domain;

public interface Offer {

    Long getId();
}
