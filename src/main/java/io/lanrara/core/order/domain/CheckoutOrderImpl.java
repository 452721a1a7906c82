/*
 * Order entity subclass mapped to T_CHECKOUT_ORDER that adds a CHECKOUT_NUMBER column, with Lombok
 * accessors satisfying CheckoutOrder.
 */
package io.lanrara.core.order.domain;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;

import org.dalnovan.core.order.domain.OrderImpl;

@Entity
@Table(name = "T_CHECKOUT_ORDER")
@Getter
@Setter
public class CheckoutOrderImpl extends OrderImpl implements CheckoutOrder {

    @Column(name = "CHECKOUT_NUMBER")
    protected String checkoutNumber;
}
