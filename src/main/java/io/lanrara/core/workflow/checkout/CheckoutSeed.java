/*
 * Holds an order and its payment type as a mutable Lombok bean, built empty and filled by setters,
 * or given both at once.
 */
package io.lanrara.core.workflow.checkout;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import org.dalnovan.common.payment.PaymentType;
import org.dalnovan.core.order.domain.Order;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class CheckoutSeed {
    private Order order;
    private PaymentType paymentType;
}
