package org.dalnovan.core.catalog.domain;

import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "T_PRODUCT_BUNDLE")
public class ProductBundleImpl extends ProductImpl implements ProductBundle {
}
