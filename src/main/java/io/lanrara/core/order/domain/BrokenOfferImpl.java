/*
 * Entity for one broken offer. Its CLAIM_ID column is the owning side of ClaimImpl's brokenOffers
 * list, so setting claim here is what links the rows.
 */
package io.lanrara.core.order.domain;

import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;

@Entity
@Table(name = "T_BROKEN_OFFER")
@Getter
@Setter
public class BrokenOfferImpl implements BrokenOffer {

    @Id
    @GeneratedValue
    protected Long id;

    @ManyToOne(targetEntity = ClaimImpl.class)
    @JoinColumn(name = "CLAIM_ID")
    protected Claim claim;

    /**
     * Starts filled in, so a new instance never returns null from getOfferInfo.
     */
    @Embedded
    protected BrokenOfferInfo offerInfo = new BrokenOfferInfo();
}
