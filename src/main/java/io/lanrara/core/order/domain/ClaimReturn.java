/*
 * Marks a claim as a return kind; it adds nothing to Claim.
 */
package io.lanrara.core.order.domain;

public interface ClaimReturn extends Claim {
}
