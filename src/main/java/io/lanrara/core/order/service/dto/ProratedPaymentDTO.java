/*
 * Holds one order line's amount, taxable amount and its split per payment type, with chained
 * with-setters for building and a clone for working on a copy. Both totals start as new Money
 * objects, so they are not null before being set.
 */
package io.lanrara.core.order.service.dto;

import java.util.LinkedHashMap;
import java.util.Map;

import lombok.Getter;
import lombok.Setter;

import org.dalnovan.common.money.Money;

/**
 * An order line's amount split per payment type (key: PaymentType key), in payment order.
 */
@Getter
@Setter
public class ProratedPaymentDTO {
    private Money totalItemAmount = new Money();
    private Money totalItemTaxableAmount = new Money();
    /**
     * LinkedHashMap keeps insertion order, which is the payment order the class comment describes;
     * clone copies entries in the same order.
     */
    private Map<String, ProratedPaymentItemDTO> payments = new LinkedHashMap<>();

    public ProratedPaymentDTO withTotalItemAmount(Money totalItemAmount) {
        this.totalItemAmount = totalItemAmount;
        return this;
    }

    public ProratedPaymentDTO withTotalItemTaxableAmount(Money totalItemTaxableAmount) {
        this.totalItemTaxableAmount = totalItemTaxableAmount;
        return this;
    }

    public ProratedPaymentDTO withPayments(Map<String, ProratedPaymentItemDTO> payments) {
        this.payments = payments;
        return this;
    }

    // Deep copy: the payment items are copied too, so changing the copy leaves this one intact.
    @Override
    public ProratedPaymentDTO clone() {
        Map<String, ProratedPaymentItemDTO> copies = new LinkedHashMap<>();
        // Each item is rebuilt as a new object, while its Money and PaymentType references are
        // passed on as they are.
        payments.forEach((type, item) -> copies.put(type, new ProratedPaymentItemDTO()
                .withOrderPaymentId(item.getOrderPaymentId())
                .withPaymentType(item.getPaymentType())
                .withAmount(item.getAmount())));
        // The two totals are handed over as the same Money references, not rebuilt.
        return new ProratedPaymentDTO().withTotalItemAmount(totalItemAmount)
                .withTotalItemTaxableAmount(totalItemTaxableAmount).withPayments(copies);
    }
}
