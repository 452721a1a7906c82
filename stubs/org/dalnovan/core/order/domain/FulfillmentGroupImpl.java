package org.dalnovan.core.order.domain;

import io.lanrara.core.location.domain.Location;
import io.lanrara.core.location.domain.LocationImpl;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import org.dalnovan.common.address.domain.Address;
import org.dalnovan.common.address.domain.AddressImpl;
import org.dalnovan.core.order.service.type.FulfillmentGroupStatusType;

import lombok.Getter;
import lombok.Setter;

@Entity
@Table(name = "T_FULFILLMENT_GROUP")
@Getter
@Setter
public class FulfillmentGroupImpl implements FulfillmentGroup {

    @Id
    @GeneratedValue
    @Column(name = "FULFILLMENT_GROUP_ID")
    protected Long id;

    @ManyToOne(targetEntity = OrderImpl.class)
    @JoinColumn(name = "ORDER_ID")
    protected Order order;

    // FulfillmentGroupStatusType key.
    @Column(name = "FULFILLMENT_GROUP_STATUS")
    protected String status;

    @ManyToOne(targetEntity = AddressImpl.class, cascade = CascadeType.ALL)
    @JoinColumn(name = "ADDRESS_ID")
    protected Address address;

    @ManyToOne(targetEntity = LocationImpl.class)
    @JoinColumn(name = "LOCATION_ID")
    protected Location location;

    @OneToMany(mappedBy = "fulfillmentGroup", targetEntity = FulfillmentGroupItemImpl.class, cascade = CascadeType.ALL)
    protected List<FulfillmentGroupItem> fulfillmentGroupItems = new ArrayList<>();

    public FulfillmentGroupStatusType getStatus() {
        return FulfillmentGroupStatusType.getInstance(FulfillmentGroupStatusType.class, status);
    }

    public void setStatus(FulfillmentGroupStatusType status) {
        this.status = status == null ? null : status.getType();
    }
}
