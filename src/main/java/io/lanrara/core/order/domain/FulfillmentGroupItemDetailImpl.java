/*
 * Persists each step of a fulfillment group item as a row that links to the item and keeps the
 * step's type as its key string. The typed getter and setter convert between that string and a
 * FulfillmentGroupItemDetailType constant, so callers never handle the raw text.
 */
package io.lanrara.core.order.domain;

import io.lanrara.core.order.service.type.FulfillmentGroupItemDetailType;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;

import org.dalnovan.core.order.domain.FulfillmentGroupItem;
import org.dalnovan.core.order.domain.FulfillmentGroupItemImpl;

@Entity
@Table(name = "T_FULFILLMENT_GROUP_ITEM_DETAIL")
@Getter
@Setter
public class FulfillmentGroupItemDetailImpl implements FulfillmentGroupItemDetail {

    @Id
    @GeneratedValue
    protected Long id;

    @ManyToOne(targetEntity = FulfillmentGroupItemImpl.class)
    @JoinColumn(name = "FULFILLMENT_GROUP_ITEM_ID")
    protected FulfillmentGroupItem fulfillmentGroupItem;

    /**
     * Holds the type's key string, not the object; OrderManagementServiceImpl selects this column
     * directly and rebuilds the constants itself.
     */
    @Column(name = "DETAIL_TYPE")
    protected String fulfillmentGroupItemDetailType;

    @Override
    public FulfillmentGroupItemDetailType getFulfillmentGroupItemDetailType() {
        return FulfillmentGroupItemDetailType.getInstance(FulfillmentGroupItemDetailType.class, fulfillmentGroupItemDetailType);
    }

    public void setFulfillmentGroupItemDetailType(FulfillmentGroupItemDetailType type) {
        // A null type stores null in the column instead of failing.
        this.fulfillmentGroupItemDetailType = type == null ? null : type.getType();
    }
}
