package org.dalnovan.core.order.domain;

import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

import org.dalnovan.core.catalog.domain.Product;
import org.dalnovan.core.catalog.domain.ProductImpl;

import lombok.Getter;
import lombok.Setter;

@Entity
@Getter
@Setter
public class BundleOrderItemImpl extends OrderItemImpl {

    @ManyToOne(targetEntity = ProductImpl.class)
    @JoinColumn(name = "PRODUCT_ID")
    protected Product product;
}
