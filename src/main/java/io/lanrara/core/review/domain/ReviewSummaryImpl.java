/*
 * JPA entity in T_REVIEW_SUMMARY linking a generated id to one product, with Lombok getters and
 * setters.
 */
package io.lanrara.core.review.domain;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;

import org.dalnovan.core.catalog.domain.Product;
import org.dalnovan.core.catalog.domain.ProductImpl;

@Entity
@Table(name = "T_REVIEW_SUMMARY")
@Getter
@Setter
public class ReviewSummaryImpl implements ReviewSummary {

    @Id
    @GeneratedValue
    protected Long id;

    /**
     * The target is ProductImpl because JPA cannot map the Product interface type itself; the
     * foreign key column is PRODUCT_ID.
     */
    @ManyToOne(targetEntity = ProductImpl.class)
    @JoinColumn(name = "PRODUCT_ID")
    protected Product product;
}
