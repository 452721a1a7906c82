/*
 * Estimates a claim's refund by splitting each claimed fulfillment group item's prorated payment
 * into a claimed part and a remaining part, in proportion to the requested quantity. The split is
 * done per payment type, and any rounding gap is absorbed by the last payment type visited. The
 * per-type claim amounts of all items are then merged into one refund line per payment type on the
 * result holder. Each claim request item is also given its own claimPayment and remainPayment. The
 * handler only takes part when the order management service reports that the prorated calculator
 * is in use, and it always reports HANDLED.
 */
package io.lanrara.core.order.service.extension;

import io.lanrara.common.extension.RegisterExtensionHandler;
import io.lanrara.core.order.domain.PlacedOrder;
import io.lanrara.core.order.service.OrderManagementService;
import io.lanrara.core.order.service.dto.ClaimItemRequestDTO;
import io.lanrara.core.order.service.dto.ClaimRequest;
import io.lanrara.core.order.service.dto.EstimateRefundDTO;
import io.lanrara.core.order.service.dto.ProratedPaymentDTO;
import io.lanrara.core.order.service.dto.ProratedPaymentItemDTO;
import io.lanrara.core.order.service.dto.RefundPaymentItemDTO;
import io.lanrara.core.order.service.type.ClaimType;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.dalnovan.common.extension.ExtensionResultHolder;
import org.dalnovan.common.extension.ExtensionResultStatusType;
import org.dalnovan.common.money.Money;
import org.dalnovan.common.payment.PaymentType;
import org.dalnovan.core.order.domain.FulfillmentGroupItem;
import org.dalnovan.core.order.domain.Order;
import org.dalnovan.core.order.service.FulfillmentGroupService;

/**
 * Registered with the named order management extension manager at priority 100, so the manager
 * calls it through the OrderManagementServiceExtensionHandler contract.
 */
@RegisterExtensionHandler(manager = "rcmOrderManagementServiceExtensionManager", priority = 100)
public class ProportionalRefundAmountCalculationExtensionHandler implements OrderManagementServiceExtensionHandler {

    @Resource(name = "rcmOrderManagementService")
    protected OrderManagementService orderManagementService;

    @Resource(name = "blFulfillmentGroupService")
    protected FulfillmentGroupService fulfillmentGroupService;

    @Override
    public ExtensionResultStatusType overrideSimulateRefundAmount(ClaimRequest claimRequest, PlacedOrder order, Order target, ClaimType claimType, ExtensionResultHolder<EstimateRefundDTO> resultHolder) {
        EstimateRefundDTO result = resultHolder.getResult();
        List<ClaimItemRequestDTO> claimItems = claimRequest.getClaimRequestDTO().getClaimItems();
        Money totalItemRefundAmount = new Money();
        Map<String, RefundPaymentItemDTO> refundPaymentItems = new LinkedHashMap<>();
        // Each claim item is resolved to its stored fulfillment group item, whose quantity is the
        // amount still unclaimed.
        for (ClaimItemRequestDTO item : claimItems) {
            Long fgiId = item.getFulfillmentGroupItemId();
            Integer requestedQuantity = item.getQuantity();
            FulfillmentGroupItem fgi = fulfillmentGroupService.findFulfillmentGroupItemById(fgiId);
            Integer remainQuantity = fgi.getQuantity();
            ProratedPaymentDTO payment = fgi.getProratedPayment();

            // When the request takes everything that remains, newQuantity is 0 and the full amount
            // is claimed with no division. For example, claiming 3 of 3 on an amount of 100 claims
            // exactly 100 and leaves zero, so no rounding residue is left behind.
            int newQuantity = remainQuantity - requestedQuantity;
            Money totalItemAmount = payment.getTotalItemAmount();
            // For a partial claim, the amount is divided per unit and then multiplied by the
            // requested quantity. For example, 1 of 3 on 100 claims whatever 100/3 rounds to, and
            // the remainder is 100 minus that.
            Money claimItemAmount = newQuantity == 0 ? totalItemAmount : totalItemAmount.divide(remainQuantity).multiply(requestedQuantity);
            Money remainItemAmount = newQuantity == 0 ? new Money() : totalItemAmount.subtract(claimItemAmount);

            // 주문 건당 결제금액의 총액과 건별의 분할된 금액의 합이 맞도록 보정하기 위한 계산
            Money accumulatedItemTotal = new Money();
            String lastPaymentType = null;
            // The remaining payment starts from a clone of the stored payment, with both total and
            // taxable totals set to the remaining amount. Its per-type amounts are reduced in the
            // loop below.
            ProratedPaymentDTO remainPayment = payment.clone().withTotalItemAmount(remainItemAmount).withTotalItemTaxableAmount(remainItemAmount);

            // A LinkedHashMap keeps claim entries in the same order as the payment types are
            // visited, which the later merge relies on for ordering.
            ProratedPaymentDTO claimPayment = new ProratedPaymentDTO()
                    .withTotalItemAmount(claimItemAmount)
                    .withTotalItemTaxableAmount(claimItemAmount)
                    .withPayments(new LinkedHashMap<>());

            for (String type : payment.getPayments().keySet()) {
                ProratedPaymentItemDTO remainItemPayment = remainPayment.getPayments().get(type);
                // Each payment type is split with the same quantity ratio as the item total. The
                // claimed share is taken out of the remaining payment's entry for that type.
                Money refundAmount = newQuantity == 0 ? remainItemPayment.getAmount() : remainItemPayment.getAmount().divide(remainQuantity).multiply(requestedQuantity);
                Money remainAmount = newQuantity == 0 ? new Money() : remainItemPayment.getAmount().subtract(refundAmount);
                accumulatedItemTotal = accumulatedItemTotal.add(refundAmount);
                remainItemPayment.setAmount(remainAmount);

                ProratedPaymentItemDTO claimItemPayment = new ProratedPaymentItemDTO()
                        .withOrderPaymentId(remainItemPayment.getOrderPaymentId())
                        .withPaymentType(PaymentType.getInstance(PaymentType.class, type))
                        .withAmount(refundAmount);
                claimPayment.getPayments().put(type, claimItemPayment);
                lastPaymentType = type;

                // Once the per-type shares add up to the item's claim amount, the loop stops.
                // Types not yet visited get no claim entry and keep their full amount in the
                // remaining payment.
                if (accumulatedItemTotal.equals(claimItemAmount)) {
                   break;
                }
            }

            // Per-type rounding can leave the sum above or below claimItemAmount. The difference
            // is moved between claim and remainder on the last visited type only, so both sides
            // still add up to their totals.
            if (!accumulatedItemTotal.equals(claimItemAmount)) {
                if (claimItemAmount.greaterThan(accumulatedItemTotal)) {
                    Money subtracted = claimItemAmount.subtract(accumulatedItemTotal);
                    ProratedPaymentItemDTO claimItemPayment = claimPayment.getPayments().get(lastPaymentType);
                    claimItemPayment.setAmount(claimItemPayment.getAmount().add(subtracted));
                    ProratedPaymentItemDTO remainItemPayment = remainPayment.getPayments().get(lastPaymentType);
                    remainItemPayment.setAmount(remainItemPayment.getAmount().subtract(subtracted));
                } else {
                    Money subtracted = accumulatedItemTotal.subtract(claimItemAmount);
                    ProratedPaymentItemDTO itemPayment = claimPayment.getPayments().get(lastPaymentType);
                    itemPayment.setAmount(itemPayment.getAmount().subtract(subtracted));
                    ProratedPaymentItemDTO remainItemPayment = remainPayment.getPayments().get(lastPaymentType);
                    remainItemPayment.setAmount(remainItemPayment.getAmount().add(subtracted));
                }
            }

            // Refund lines are keyed by payment type across all items. The first item that has a
            // type creates the line with its order payment id, and later items add their amounts
            // to it.
            for (String type : claimPayment.getPayments().keySet()) {
                ProratedPaymentItemDTO claimItemPayment = claimPayment.getPayments().get(type);
                RefundPaymentItemDTO itemDTO = refundPaymentItems.get(type);
                if (itemDTO == null) {
                    itemDTO = new RefundPaymentItemDTO().withId(claimItemPayment.getOrderPaymentId())
                            .withPaymentType(PaymentType.getInstance(PaymentType.class, type));
                }
                itemDTO.withAmount(itemDTO.getAmount().add(claimItemPayment.getAmount()));

                refundPaymentItems.put(type, itemDTO);
            }

            totalItemRefundAmount = totalItemRefundAmount.add(claimItemAmount);

            // save
            item.setRemainPayment(remainPayment);
            item.setClaimPayment(claimPayment);
        }

        // Refund lines reach the result in first-seen payment type order, because
        // refundPaymentItems is a LinkedHashMap.
        for (RefundPaymentItemDTO refundPaymentItem : refundPaymentItems.values()) {
            result.addRefundPaymentItemDTO(refundPaymentItem);
        }
        // Broken offers are reset to an empty list, so this estimate reports no offer changes.
        result.withBrokenOffers(new ArrayList<>());
        resultHolder.setResult(result);

        return ExtensionResultStatusType.HANDLED;
    }

    @Override
    public boolean isEnabled() {
        // This flag decides whether the handler is used at all, so proportional refunds apply only
        // when the prorated calculator is switched on.
        return orderManagementService.isUseProratedCalculator();
    }
}
