/*
 * Holds a set of order amount totals plus a count, each of which reads back as zero instead of
 * null. Lombok generates the setters, but the hand-written getters replace the ones Lombok would
 * generate. A field that is left unset or set to null therefore returns BigDecimal.ZERO or 0.
 * Callers can sum or compare these values without null checks.
 */
package io.lanrara.core.statistic.service.dto;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class OrderSummaryAmountDTO implements Serializable {
    private BigDecimal checkoutTotal;
    private BigDecimal subTotal;
    private BigDecimal retailPrice;
    private BigDecimal salePrice;
    private BigDecimal totalFulfillmentCharges;
    private BigDecimal retailFulfillmentPrice;
    private BigDecimal saleFulfillmentPrice;
    private BigDecimal offerAmount;
    private BigDecimal totalTax;
    private Integer count;

    /**
     * Applies the shared null-to-zero rule for every BigDecimal getter. The field itself still
     * holds null, so only reads are normalized.
     */
    private BigDecimal getAmount(BigDecimal amount) {
        return amount == null ? BigDecimal.ZERO : amount;
    }

    /**
     * Returns 0 when unset, so adding counts never unboxes a null Integer and throws.
     */
    public Integer getCount() {
        return count == null ? 0 : count;
    }

    public BigDecimal getCheckoutTotal() {
        return getAmount(this.checkoutTotal);
    }

    public BigDecimal getSubTotal() {
        return getAmount(this.subTotal);
    }

    public BigDecimal getRetailPrice() {
        return getAmount(this.retailPrice);
    }

    public BigDecimal getSalePrice() {
        return getAmount(this.salePrice);
    }

    public BigDecimal getTotalFulfillmentCharges() {
        return getAmount(this.totalFulfillmentCharges);
    }

    public BigDecimal getRetailFulfillmentPrice() {
        return getAmount(this.retailFulfillmentPrice);
    }

    public BigDecimal getSaleFulfillmentPrice() {
        return getAmount(this.saleFulfillmentPrice);
    }

    public BigDecimal getOfferAmount() {
        return getAmount(this.offerAmount);
    }

    public BigDecimal getTotalTax() {
        return getAmount(this.totalTax);
    }

    public OrderSummaryAmountDTO() { }

    /**
     * Takes count first, ahead of the amounts, which differs from the order in which the fields
     * are declared. Arguments are stored as given, including nulls, which the getters later read
     * as zero.
     */
    public OrderSummaryAmountDTO(final Integer count, final BigDecimal checkoutTotal
            , final BigDecimal subTotal, final BigDecimal retailPrice, final BigDecimal salePrice
            , final BigDecimal totalFulfillmentCharges, final BigDecimal retailFulfillmentPrice
            , final BigDecimal saleFulfillmentPrice, final BigDecimal offerAmount
            , final BigDecimal totalTax) {
        this.count = count;
        this.checkoutTotal = checkoutTotal;
        this.subTotal = subTotal;
        this.retailPrice = retailPrice;
        this.salePrice = salePrice;
        this.totalFulfillmentCharges = totalFulfillmentCharges;
        this.retailFulfillmentPrice = retailFulfillmentPrice;
        this.saleFulfillmentPrice = saleFulfillmentPrice;
        this.offerAmount = offerAmount;
        this.totalTax = totalTax;
    }
}
