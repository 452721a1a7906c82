/*
 * Common read contract for claims: their number and their resolved claim type.
 */
package io.lanrara.core.order.domain;

import io.lanrara.core.order.service.type.ClaimType;

public interface Claim {

    String getClaimNumber();

    ClaimType getClaimType();
}
