package org.dalnovan.core.catalog.service;

import org.dalnovan.core.catalog.domain.Product;

public interface CatalogService {

    Product findProductById(Long productId);
}
