package org.dalnovan.core.offer.domain;

public interface OfferAudit {

    Long getId();

    void setRemoved(boolean removed);
}
