/*
 * Looks up claims by their claim number.
 */
package io.lanrara.core.order.service;

import io.lanrara.core.order.domain.Claim;

public interface ClaimService {

    // null when no claim has the number.
    Claim findClaimByClaimNumber(String claimNumber);
}
