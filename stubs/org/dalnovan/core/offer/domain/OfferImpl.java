package org.dalnovan.core.offer.domain;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;

@Entity
@Table(name = "T_OFFER")
@Getter
@Setter
public class OfferImpl implements Offer {

    @Id
    @GeneratedValue
    @Column(name = "OFFER_ID")
    protected Long id;

    @Column(name = "NAME")
    protected String name;
}
