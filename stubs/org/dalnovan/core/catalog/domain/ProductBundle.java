package org.dalnovan.core.catalog.domain;

public interface ProductBundle extends Product {
}
