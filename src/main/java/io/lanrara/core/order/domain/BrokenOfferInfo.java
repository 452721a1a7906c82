/*
 * Embeddable that pairs an offer reference, stored as OFFER_ID, with a restore flag. Its columns
 * go into the embedding entity's table, and the primitive flag starts false.
 */
package io.lanrara.core.order.domain;

import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

import lombok.Getter;
import lombok.Setter;

import org.dalnovan.core.offer.domain.Offer;
import org.dalnovan.core.offer.domain.OfferImpl;

@Embeddable
@Getter
@Setter
public class BrokenOfferInfo {

    @ManyToOne(targetEntity = OfferImpl.class)
    @JoinColumn(name = "OFFER_ID")
    protected Offer offer;

    // Whether the offer's usage may be restored when the claim is made.
    @Column(name = "ABLE_RESTORE")
    protected boolean ableRestore;
}
