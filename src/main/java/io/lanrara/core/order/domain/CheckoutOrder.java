/*
 * Placed order extended with a checkout number that can be read and written.
 */
package io.lanrara.core.order.domain;

public interface CheckoutOrder extends PlacedOrder {

    String getCheckoutNumber();

    void setCheckoutNumber(String checkoutNumber);
}
