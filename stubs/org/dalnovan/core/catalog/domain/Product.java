package org.dalnovan.core.catalog.domain;

public interface Product {

    Long getId();

    String getName();
}
