package org.dalnovan.core.catalog.domain;

public interface Sku {

    Long getId();
}
