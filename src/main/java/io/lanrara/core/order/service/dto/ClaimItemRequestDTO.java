/*
 * One claimed line: its fulfillment group item id, quantity, and payment split for the claimed and
 * remaining parts.
 */
package io.lanrara.core.order.service.dto;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ClaimItemRequestDTO {
    private Long fulfillmentGroupItemId;
    private Integer quantity;
    private ProratedPaymentDTO claimPayment;
    private ProratedPaymentDTO remainPayment;
}
