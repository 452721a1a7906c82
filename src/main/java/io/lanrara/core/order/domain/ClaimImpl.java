/*
 * Entity that stores a claim's type as its string key and resolves it to a ClaimType on every
 * read, alongside the claimed order and the broken offers.
 */
package io.lanrara.core.order.domain;

import io.lanrara.core.order.service.type.ClaimType;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;

import org.dalnovan.core.order.domain.Order;
import org.dalnovan.core.order.domain.OrderImpl;

/**
 * One entity for both claim kinds; the claim type key tells a cancel from a return.
 */
@Entity
@Table(name = "T_CLAIM")
@Getter
@Setter
public class ClaimImpl implements ClaimCancel, ClaimReturn {

    @Id
    @GeneratedValue
    protected Long id;

    @Column(name = "CLAIM_NUMBER")
    protected String claimNumber;

    /**
     * Holds the key from ClaimType.getType. Lombok generates neither accessor for this field
     * because methods with those names are written below, so the typed setter is the only way in.
     */
    @Column(name = "CLAIM_TYPE")
    protected String claimType;

    @ManyToOne(targetEntity = OrderImpl.class)
    @JoinColumn(name = "ORDER_ID")
    protected Order placedOrder;

    /**
     * Inverse side, mapped by BrokenOfferImpl.claim: adding to this list alone writes nothing, and
     * each offer's claim must be set.
     */
    @OneToMany(mappedBy = "claim", targetEntity = BrokenOfferImpl.class)
    protected List<BrokenOffer> brokenOffers = new ArrayList<>();

    @Override
    public ClaimType getClaimType() {
        return ClaimType.getInstance(ClaimType.class, claimType);
    }

    public void setClaimType(ClaimType claimType) {
        // A null type clears the stored key.
        this.claimType = claimType == null ? null : claimType.getType();
    }
}
