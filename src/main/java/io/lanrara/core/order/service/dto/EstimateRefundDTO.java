/*
 * Refund estimate result: whether this is the last claim, refund amounts per payment and broken
 * offers, filled by chained calls.
 */
package io.lanrara.core.order.service.dto;

import io.lanrara.core.order.domain.BrokenOffer;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class EstimateRefundDTO {
    private boolean lastClaim;
    private List<RefundPaymentItemDTO> refundPaymentItems = new ArrayList<>();
    private List<BrokenOffer> brokenOffers = new ArrayList<>();

    public EstimateRefundDTO addRefundPaymentItemDTO(RefundPaymentItemDTO item) {
        refundPaymentItems.add(item);
        return this;
    }

    /**
     * Replaces the list instead of appending, so a later call drops offers set earlier.
     */
    public EstimateRefundDTO withBrokenOffers(List<BrokenOffer> brokenOffers) {
        this.brokenOffers = brokenOffers;
        return this;
    }
}
