/*
 * Interface exposing the embedded offer details of one broken offer.
 */
package io.lanrara.core.order.domain;

/**
 * An offer of the order that a claim breaks (its condition no longer holds).
 */
public interface BrokenOffer {

    BrokenOfferInfo getOfferInfo();
}
