package org.dalnovan.core.catalog.service;

import io.lanrara.common.jpa.PlatformEntityManager;

import javax.annotation.Resource;

import org.dalnovan.core.catalog.domain.Product;
import org.dalnovan.core.catalog.domain.ProductImpl;
import org.springframework.stereotype.Service;

@Service("blCatalogService")
public class CatalogServiceImpl implements CatalogService {

    @Resource(name = "platformEntityManager")
    protected PlatformEntityManager em;

    @Override
    public Product findProductById(Long productId) {
        return em.find(ProductImpl.class, productId);
    }
}
