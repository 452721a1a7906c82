/*
 * Mutable holder for one claim operation: the claim, the target order, the claim request, a
 * created replaced order and a refund estimate. Every field stays null until set.
 */
package io.lanrara.core.workflow.claim;

import io.lanrara.core.order.domain.Claim;
import io.lanrara.core.order.domain.ReplacedOrder;
import io.lanrara.core.order.service.dto.ClaimRequest;
import io.lanrara.core.order.service.dto.EstimateRefundDTO;

import lombok.Getter;
import lombok.Setter;

import org.dalnovan.core.order.domain.Order;

@Getter
@Setter
public class ClaimOperationRequest {
    private Claim claim;
    private Order target;
    private ClaimRequest claimRequest;
    private ReplacedOrder createdReplacedOrder;
    private EstimateRefundDTO estimateRefundDTO;
}
