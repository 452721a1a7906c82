package org.dalnovan.core.offer.domain;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;

/**
 * One use of an offer by an order. A removed audit no longer counts as a use.
 */
@Entity
@Table(name = "T_OFFER_AUDIT")
@Getter
@Setter
public class OfferAuditImpl implements OfferAudit {

    @Id
    @GeneratedValue
    @Column(name = "OFFER_AUDIT_ID")
    protected Long id;

    @Column(name = "ORDER_ID")
    protected Long orderId;

    @ManyToOne(targetEntity = OfferImpl.class)
    @JoinColumn(name = "OFFER_ID")
    protected Offer offer;

    @Column(name = "REMOVED")
    protected boolean removed;
}
