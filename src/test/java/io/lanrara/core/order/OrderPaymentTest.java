/*
 * Exercises the payment DAO and the refund estimation extension against the shared test context.
 * The helpers persist an order, make payments through the DAO's create and save, and build
 * fulfillment group items carrying per-type prorated amounts. estimate wraps items in a CANCEL
 * claim and asks the order management extension proxy for a refund estimate. Each test flushes or
 * clears where it needs reads to come from the database rather than from memory.
 */
package io.lanrara.core.order;

import static org.junit.jupiter.api.Assertions.*;

import io.lanrara.PlatformTestSupport;
import io.lanrara.core.order.domain.CheckoutOrderImpl;
import io.lanrara.core.order.service.OrderManagementService;
import io.lanrara.core.order.service.dto.ClaimItemRequestDTO;
import io.lanrara.core.order.service.dto.ClaimRequest;
import io.lanrara.core.order.service.dto.ClaimRequestDTO;
import io.lanrara.core.order.service.dto.EstimateRefundDTO;
import io.lanrara.core.order.service.dto.ProratedPaymentDTO;
import io.lanrara.core.order.service.dto.RefundPaymentItemDTO;
import io.lanrara.core.order.service.extension.OrderManagementServiceExtensionManager;
import io.lanrara.core.order.service.type.ClaimType;
import io.lanrara.core.payment.domain.PaymentTransactionConfirm;

import java.math.BigDecimal;
import java.util.List;

import javax.annotation.Resource;

import org.dalnovan.common.extension.ExtensionResultHolder;
import org.dalnovan.common.extension.ExtensionResultStatusType;
import org.dalnovan.common.money.Money;
import org.dalnovan.common.payment.PaymentTransactionConfirmType;
import org.dalnovan.common.payment.PaymentType;
import org.dalnovan.common.vendor.service.exception.PaymentException;
import org.dalnovan.core.order.domain.FulfillmentGroupItemImpl;
import org.dalnovan.core.order.domain.ProratedPaymentAmount;
import org.dalnovan.core.payment.dao.OrderPaymentDao;
import org.dalnovan.core.payment.domain.OrderPayment;
import org.dalnovan.core.payment.domain.OrderPaymentImpl;
import org.dalnovan.core.payment.domain.PaymentTransactionImpl;
import org.junit.jupiter.api.Test;

class OrderPaymentTest extends PlatformTestSupport {

    /**
     * These fields are injected by bean name from the shared context.
     */
    @Resource(name = "blOrderPaymentDao")
    OrderPaymentDao dao;

    @Resource(name = "rcmOrderManagementServiceExtensionManager")
    OrderManagementServiceExtensionManager manager;

    @Resource(name = "rcmOrderManagementService")
    OrderManagementService orderManagementService;

    private CheckoutOrderImpl order() {
        CheckoutOrderImpl order = new CheckoutOrderImpl();
        em.persist(order);
        return order;
    }

    private OrderPayment payment(CheckoutOrderImpl order, String amount, String referenceNumber) {
        // The DAO's create supplies the instance, cast to the implementation for its setters;
        // callers get back the payment that save returns.
        OrderPaymentImpl payment = (OrderPaymentImpl) dao.create();
        payment.setOrder(order);
        payment.setAmount(new BigDecimal(amount));
        payment.setReferenceNumber(referenceNumber);
        payment.setType(PaymentType.CREDIT_CARD);
        return dao.save(payment);
    }

    @Test
    void savesAndReadsPaymentsTransactionsAndConfirms() {
        CheckoutOrderImpl order = order();
        OrderPayment payment = payment(order, "30.00", "R1");
        payment(order, "20.50", "R2");
        // A payment on a second order must not count toward the first order's list or total.
        payment(order(), "7.00", "OTHER");
        PaymentTransactionImpl transaction = (PaymentTransactionImpl) dao.createTransaction();
        transaction.setOrderPayment(payment);
        transaction.setAmount(new BigDecimal("30.00"));
        Long transactionId = dao.save(transaction).getId();
        PaymentTransactionConfirm confirm = dao.createTransactionConfirm();
        confirm.setOrderPayment(payment);
        confirm.setType(PaymentTransactionConfirmType.ESCROW);
        confirm.setSuccess(true);
        confirm.setRawResponse("ok");
        dao.save(confirm);
        // Flush and clear so that every read below loads from the database, not from objects still
        // in memory.
        em.flush();
        em.clear();

        OrderPayment read = dao.readPaymentById(payment.getId());
        assertEquals("R1", read.getReferenceNumber());
        // The ESCROW confirm saved above is found through the reloaded payment.
        assertTrue(read.isTransactionConfirmed(PaymentTransactionConfirmType.ESCROW));
        assertEquals(payment.getId(), ((PaymentTransactionImpl) dao.readTransactionById(transactionId)).getOrderPayment().getId());
        assertEquals(2, dao.readPaymentsForOrder(order).size());
        // compareTo ignores scale, unlike BigDecimal.equals; 30.00 + 20.50 gives 50.50, with the
        // OTHER payment excluded.
        assertEquals(0, new BigDecimal("50.50").compareTo(dao.getOrderPaymentTotal(order)));
    }

    @Test
    void findsPaymentByReferenceNumber() throws PaymentException {
        CheckoutOrderImpl order = order();
        OrderPayment payment = payment(order, "10.00", "ONE");
        payment(order, "10.00", "TWO");
        // Two payments sharing TWO make that reference ambiguous.
        payment(order, "10.00", "TWO");
        em.flush();

        assertEquals(payment.getId(), dao.findOrderPaymentByReferenceNumber("ONE").getId());
        assertNull(dao.findOrderPaymentByReferenceNumber("NONE"));
        assertThrows(PaymentException.class, () -> dao.findOrderPaymentByReferenceNumber("TWO"));
    }

    @Test
    void deleteArchivesPaymentAndTransactions() {
        OrderPaymentImpl payment = (OrderPaymentImpl) payment(order(), "10.00", "R");
        PaymentTransactionImpl transaction = new PaymentTransactionImpl();
        transaction.setOrderPayment(payment);
        em.persist(transaction);
        // Both sides of the link are set: the transaction's owner, and the payment's in-memory
        // collection, which has not been reloaded.
        payment.getTransactions().add(transaction);

        dao.delete(payment);
        em.flush();
        em.clear();

        // Delete leaves the row readable: the payment comes back inactive, with its transaction
        // archived.
        OrderPayment read = dao.readPaymentById(payment.getId());
        assertFalse(read.isActive());
        assertTrue(((PaymentTransactionImpl) read.getTransactions().get(0)).isArchived());
    }

    private ClaimItemRequestDTO claimItem(int quantity, int requested, String creditCard, String point) {
        FulfillmentGroupItemImpl fgi = new FulfillmentGroupItemImpl();
        fgi.setQuantity(quantity);
        // The CREDIT_CARD amount carries payment id 11 and POINT carries none; the estimate
        // reports refunds per these types.
        fgi.getProratedPaymentAmounts().add(new ProratedPaymentAmount("CREDIT_CARD", 11L, new BigDecimal(creditCard)));
        fgi.getProratedPaymentAmounts().add(new ProratedPaymentAmount("POINT", null, new BigDecimal(point)));
        // Persisted so the claim item can refer to it by id.
        em.persist(fgi);
        ClaimItemRequestDTO item = new ClaimItemRequestDTO();
        item.setFulfillmentGroupItemId(fgi.getId());
        item.setQuantity(requested);
        return item;
    }

    private ExtensionResultStatusType estimate(ExtensionResultHolder<EstimateRefundDTO> holder, ClaimItemRequestDTO... items) {
        ClaimRequest request = new ClaimRequest();
        request.setClaimRequestDTO(new ClaimRequestDTO());
        request.getClaimRequestDTO().setClaimItems(List.of(items));
        // The holder starts with an empty estimate, which the extension fills.
        holder.setResult(new EstimateRefundDTO());
        // A fresh order, a null third argument and CANCEL as the claim type go to the proxy, which
        // returns the chain's status.
        return manager.getProxy().overrideSimulateRefundAmount(request, order(), null, ClaimType.CANCEL, holder);
    }

    private static void assertSplit(ProratedPaymentDTO payment, String creditCard, String point) {
        // Looks up each type's Money in the split by its key.
        assertEquals(new Money(creditCard), payment.getPayments().get("CREDIT_CARD").getAmount());
        assertEquals(new Money(point), payment.getPayments().get("POINT").getAmount());
    }

    @Test
    void estimatesProportionalRefundPerPaymentType() {
        // Quantity 2 with 2 requested claims the item's full 60.00 and 40.00.
        ClaimItemRequestDTO whole = claimItem(2, 2, "60.00", "40.00");
        // 100.00 / 3 per unit: each type's share 16.67 rounds up, so the last type gives 0.01 back
        ClaimItemRequestDTO partial = claimItem(3, 1, "50.00", "50.00");
        em.flush();
        ExtensionResultHolder<EstimateRefundDTO> holder = new ExtensionResultHolder<>();

        // HANDLED means the proportional handler produced the estimate and stopped the chain.
        assertEquals(ExtensionResultStatusType.HANDLED, estimate(holder, whole, partial));

        assertSplit(whole.getClaimPayment(), "60.00", "40.00");
        assertEquals(new Money("100.00"), whole.getClaimPayment().getTotalItemAmount());
        // Nothing remains for a fully claimed item.
        assertSplit(whole.getRemainPayment(), "0.00", "0.00");
        assertSplit(partial.getClaimPayment(), "16.67", "16.66");
        // 16.67 + 16.66 = 33.33 is claimed for one of three units.
        assertEquals(new Money("33.33"), partial.getClaimPayment().getTotalItemAmount());
        // The remainders are 50.00 − 16.67 = 33.33 and 50.00 − 16.66 = 33.34, totalling 66.67.
        assertSplit(partial.getRemainPayment(), "33.33", "33.34");
        assertEquals(new Money("66.67"), partial.getRemainPayment().getTotalItemAmount());

        // Refunds add up per payment type across both items, with credit card first, carrying
        // payment id 11.
        List<RefundPaymentItemDTO> refunds = holder.getResult().getRefundPaymentItems();
        assertEquals(2, refunds.size());
        assertEquals(PaymentType.CREDIT_CARD, refunds.get(0).getPaymentType());
        assertEquals(11L, refunds.get(0).getId());
        // Credit card gives 60.00 + 16.67 = 76.67, and point gives 40.00 + 16.66 = 56.66.
        assertEquals(new Money("76.67"), refunds.get(0).getAmount());
        assertEquals(new Money("56.66"), refunds.get(1).getAmount());
        // This claim breaks no offers.
        assertTrue(holder.getResult().getBrokenOffers().isEmpty());
    }

    @Test
    void proratedCalculatorOffIsNotHandled() {
        ClaimItemRequestDTO item = claimItem(2, 1, "10.00", "10.00");
        // The flag lives on the shared service bean and rollback doesn't reset it, so finally must
        // restore it.
        orderManagementService.setUseProratedCalculator(false);
        try {
            ExtensionResultHolder<EstimateRefundDTO> holder = new ExtensionResultHolder<>();
            // Turning the flag off makes the proportional handler decline, and the chain ends
            // NOT_HANDLED.
            assertEquals(ExtensionResultStatusType.NOT_HANDLED, estimate(holder, item));
            // Nothing was split, and the estimate keeps an empty refund list.
            assertNull(item.getClaimPayment());
            assertTrue(holder.getResult().getRefundPaymentItems().isEmpty());
        } finally {
            orderManagementService.setUseProratedCalculator(true);
        }
    }
}
