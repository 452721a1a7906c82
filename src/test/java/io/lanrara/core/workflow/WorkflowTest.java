/*
 * Runs the checkout, claim and fulfillment workflow processors by bean name through the support
 * class's run(...) and checks what they persist, which webhook endpoint types they raise and how
 * an extension handler steers them. A single Probe implements all three handler interfaces and is
 * registered with the three matching extension managers before every test. It records the
 * processor type it is called with, can throw, and answers each hook with a configurable status,
 * which the tests flip to HANDLED or to failure. Payment and fulfillment-group builders give the
 * fulfillment tests orders with several payments and a complete shipping address.
 */
package io.lanrara.core.workflow;

import static io.lanrara.core.webhook.event.type.FulfillmentEndpointType.*;
import static io.lanrara.core.webhook.event.type.OrderEndpointType.*;
import static org.dalnovan.common.extension.ExtensionResultStatusType.*;
import static org.dalnovan.common.payment.PaymentGatewayType.*;
import static org.junit.jupiter.api.Assertions.*;

import io.lanrara.PlatformTestSupport;
import io.lanrara.common.workflow.WorkflowException;
import io.lanrara.core.location.domain.LocationImpl;
import io.lanrara.core.order.domain.*;
import io.lanrara.core.order.service.dto.EstimateRefundDTO;
import io.lanrara.core.order.service.type.*;
import io.lanrara.core.payment.domain.PaymentTransactionConfirmImpl;
import io.lanrara.core.setting.workflow.claim.type.ClaimProcessorType;
import io.lanrara.core.webhook.event.WebhookCoreEvent;
import io.lanrara.core.webhook.event.type.*;
import io.lanrara.core.workflow.checkout.*;
import io.lanrara.core.workflow.checkout.extension.*;
import io.lanrara.core.workflow.claim.*;
import io.lanrara.core.workflow.claim.extension.*;
import io.lanrara.core.workflow.fulfillment.*;
import io.lanrara.core.workflow.fulfillment.extension.*;
import io.lanrara.core.workflow.fulfillment.type.FulfillmentWorkflowType;

import java.util.*;

import org.dalnovan.common.address.domain.*;
import org.dalnovan.common.extension.*;
import org.dalnovan.common.payment.*;
import org.dalnovan.common.workflow.ProcessContext;
import org.dalnovan.core.offer.domain.*;
import org.dalnovan.core.order.domain.*;
import org.dalnovan.core.order.service.type.OrderStatusType;
import org.dalnovan.core.payment.domain.OrderPaymentImpl;
import org.junit.jupiter.api.*;

class WorkflowTest extends PlatformTestSupport {

    // switched off after each test: the managers outlive it
    static class Probe implements OrderSubmitExtensionHandler, ClaimProcessorExtensionHandler, FulfillmentExtensionHandler {
        /**
         * on gates isEnabled, so an old probe from an earlier test stays registered but inert;
         * fail makes only the claim hook throw.
         */
        boolean on = true, fail;
        List<Object> calls = new ArrayList<>();
        ExtensionResultStatusType answer = NOT_HANDLED;
        /**
         * The holder always receives this order, but tests only see it come back when answer is
         * HANDLED; with NOT_HANDLED the processor keeps its own order.
         */
        PlacedOrder replacement = new CheckoutOrderImpl();

        public boolean isEnabled() { return on; }

        public ExtensionResultStatusType postSubmitProcess(ExtensionResultHolder<PlacedOrder> erh) {
            erh.setResult(replacement);
            return answer;
        }

        /**
         * Records the claim processor type before any failure, so a test can prove the hook ran
         * even when it throws.
         */
        public ExtensionResultStatusType postProcess(ClaimProcessorType type, ClaimOperationRequest r) {
            calls.add(type);
            if (fail) throw new IllegalStateException("boom");
            return answer;
        }

        public ExtensionResultStatusType completeFulfillmentProcess(FulfillmentWorkflowType type, ProcessContext<FulfillmentSeed> c) {
            calls.add(type);
            return answer;
        }
    }

    /**
     * A new Probe per test instance, so calls and flags start empty each time.
     */
    Probe probe = new Probe();

    @BeforeEach
    void register() {
        for (String name : List.of("rcmOrderSubmit", "rcmClaimProcessor", "rcmFulfillment")) {
            // Manager beans are named by prefix plus "ExtensionManager", and each gets the same
            // probe at priority 1.
            context.getBean(name + "ExtensionManager", ExtensionManager.class).registerHandler(probe, 1);
        }
    }

    @AfterEach
    void switchOff() { probe.on = false; }

    private <T> T persist(T entity) {
        em.persist(entity);
        return entity;
    }

    private List<?> raised() {
        return events(WebhookCoreEvent.class).stream().map(WebhookCoreEvent::getEndpointType).toList();
    }

    /**
     * Payload of the i-th recorded webhook event, counted from the start of the test.
     */
    private Object payload(int i) { return events(WebhookCoreEvent.class).get(i).getPayload(); }

    private Object seedOrder(String processor, OrderImpl order, PaymentType type) throws Exception {
        // Returns the order left in the seed after the run, which may be a different instance from
        // the one passed in.
        return run(processor, new CheckoutSeed(order, type)).getSeedData().getOrder();
    }

    @Test
    void checkoutRequestIssuesMissingNumberOnly() throws Exception {
        CheckoutOrderImpl fresh = new CheckoutOrderImpl();
        CheckoutOrder saved = (CheckoutOrder) seedOrder("checkoutRequest", fresh, null);
        // An order without a checkout number comes back as a new instance carrying a generated
        // number of four capital letters and 15 to 17 digits.
        assertNotSame(fresh, saved);
        assertTrue(saved.getCheckoutNumber().matches("[A-Z]{4}\\d{15,17}"));

        CheckoutOrderImpl numbered = new CheckoutOrderImpl();
        numbered.setCheckoutNumber("KEEP");
        assertSame(numbered, seedOrder("checkoutRequest", numbered, null));
        assertEquals("KEEP", numbered.getCheckoutNumber());
        ReplacedOrderImpl other = new ReplacedOrderImpl();
        // A replaced order is passed through untouched.
        assertSame(other, seedOrder("checkoutRequest", other, null));
    }

    @Test
    void checkoutRaisesSubmittedOrReserved() throws Exception {
        CheckoutOrderImpl order = new CheckoutOrderImpl();
        // A credit-card checkout raises ORDER_SUBMITTED with the order itself as payload.
        seedOrder("checkout", order, PaymentType.CREDIT_CARD);
        assertSame(order, payload(0));
        seedOrder("checkout", order, PaymentType.COD);
        // A COD payment added to the order makes the following credit-card run raise
        // ORDER_RESERVED too, so a COD payment on the order counts even when the seed type is
        // CREDIT_CARD.
        payment(order, PASSTHROUGH, false, false).setType(PaymentType.COD);
        seedOrder("checkout", order, PaymentType.CREDIT_CARD);
        // A replaced order raises nothing: five runs produce four events, and the fourth belongs
        // to the HANDLED run below.
        seedOrder("checkout", new ReplacedOrderImpl(), null);
        probe.answer = HANDLED;
        // With HANDLED, the probe's replacement becomes the result and is also the payload of the
        // submitted webhook.
        assertSame(probe.replacement, seedOrder("checkout", new CheckoutOrderImpl(), null));
        assertSame(probe.replacement, payload(3));
        assertEquals(List.of(ORDER_SUBMITTED, ORDER_RESERVED, ORDER_RESERVED, ORDER_SUBMITTED), raised());
    }

    /**
     * Persists an audit row for one offer on one order id, with its removed flag already set as
     * given.
     */
    private OfferAuditImpl audit(Long orderId, Offer offer, boolean removed) {
        OfferAuditImpl audit = new OfferAuditImpl();
        audit.setOrderId(orderId);
        audit.setOffer(offer);
        audit.setRemoved(removed);
        return persist(audit);
    }

    @Test
    void cancelRequestResetsOfferUsageOrRevertsOnFailure() throws Exception {
        CheckoutOrderImpl order = persist(new CheckoutOrderImpl());
        OfferImpl restorable = persist(new OfferImpl()), kept = persist(new OfferImpl());
        ClaimImpl claim = new ClaimImpl();
        claim.setClaimType(ClaimType.CANCEL);
        claim.setPlacedOrder(order);
        for (OfferImpl offer : List.of(restorable, kept)) {
            BrokenOfferImpl broken = new BrokenOfferImpl();
            broken.getOfferInfo().setOffer(offer);
            // Only the first offer is marked restorable, so only its usage may be reset.
            broken.getOfferInfo().setAbleRestore(offer == restorable);
            claim.getBrokenOffers().add(broken);
        }
        // used, of the kept offer, of another order, already removed
        List<OfferAuditImpl> audits = List.of(audit(order.getId(), restorable, false), audit(order.getId(), kept, false),
                audit(-1L, restorable, false), audit(order.getId(), restorable, true));
        var request = new ClaimOperationRequest();
        request.setClaim(persist(claim));
        request.setTarget(order);
        request.setEstimateRefundDTO(new EstimateRefundDTO());
        request.getEstimateRefundDTO().setLastClaim(true);

        // no created replaced order: CompleteRequest fails after ResetOfferUsage
        assertThrows(WorkflowException.class, () -> run("cancelRequestProcessor", request));
        // After the failed run every audit keeps its flag, so the offer reset done before the
        // failure does not stay, and no event is raised.
        assertEquals(List.of(false, false, false, true), audits.stream().map(OfferAuditImpl::isRemoved).toList());
        assertTrue(events.isEmpty());

        ReplacedOrderImpl replaced = new ReplacedOrderImpl();
        replaced.setParentOrder(order);
        request.setCreatedReplacedOrder(persist(replaced));
        run("cancelRequestProcessor", request);
        // Only the first audit changes: the same order, the restorable offer and not yet removed.
        assertEquals(List.of(true, false, false, true), audits.stream().map(OfferAuditImpl::isRemoved).toList());
        assertEquals(ReplacedStatusType.CLAIMED, replaced.getReplacedStatusType());
        assertTrue(replaced.isLatestVersion());
        assertEquals(OrderStatusType.CANCELLED, order.getStatus());
        assertEquals(List.of(ClaimCancelEndpointType.ORDER_CANCELED), raised());
        assertSame(claim, payload(0));
        // The post-processing hook runs once, for the successful run only, since the failed run
        // stopped before it.
        assertEquals(List.of(ClaimProcessorType.CANCEL_REQUEST), probe.calls);
    }

    @Test
    void returnRequestOutlivesFailingPostProcessor() throws Exception {
        ClaimImpl claim = new ClaimImpl();
        claim.setClaimType(ClaimType.RETURN);
        var request = new ClaimOperationRequest();
        request.setClaim(persist(claim));
        // The probe's claim hook now throws, yet the run below must complete and still raise its
        // webhook.
        probe.fail = true;
        run("returnRequestProcessor", request);
        assertEquals(List.of(ClaimReturnEndpointType.CLAIM_RETURN_REQUESTED), raised());
        assertSame(claim, payload(0));
        assertEquals(List.of(ClaimProcessorType.RETURN_REQUEST), probe.calls);
    }

    /**
     * The group itself is not persisted; the processors save it, which the group count in the next
     * test relies on.
     */
    private FulfillmentGroupImpl group(OrderImpl order) {
        FulfillmentGroupImpl group = new FulfillmentGroupImpl();
        group.setOrder(persist(order));
        AddressImpl address = new AddressImpl();
        address.setFullName("Kim");
        address.setPhonePrimary(new PhoneImpl("010"));
        group.setAddress(address);
        group.setLocation(persist(new LocationImpl()));
        return group;
    }

    @Test
    void everyFulfillmentProcessorSavesGroupAndRaisesItsWebhook() throws Exception {
        List<FulfillmentWorkflowType> types = new ArrayList<>();
        // Bean names are "fulfillment" plus the type name in title case, such as
        // fulfillmentApprove, and each run gets its own group and order.
        for (String name : List.of("APPROVE", "CANCEL", "DELIVERY", "FULFILL", "REJECT", "REQUEST", "REVERT", "COMPLETE")) {
            types.add(FulfillmentWorkflowType.getInstance(FulfillmentWorkflowType.class, name));
            run("fulfillment" + name.charAt(0) + name.substring(1).toLowerCase(),
                    new FulfillmentSeed(group(new CheckoutOrderImpl()), types.get(types.size() - 1), null));
        }
        // Eight groups, one saved by each processor.
        assertEquals(8L, em.createQuery("SELECT COUNT(g) FROM FulfillmentGroupImpl g").getSingleResult());
        assertEquals(types, probe.calls);
        // Of the eight processors, only delivery, fulfill and complete raise a webhook, in run
        // order.
        assertEquals(List.of(FULFILLMENT_DELIVERED, FULFILLMENT_FULFILLED, FULFILLMENT_COMPLETED), raised());
        assertInstanceOf(FulfillmentGroup.class, payload(0));
    }

    /**
     * Adds the payment to the order's own list so the processor finds it by walking
     * order.getPayments(); the reference number is always "R".
     */
    private OrderPaymentImpl payment(OrderImpl order, PaymentGatewayType gateway, boolean escrow, boolean archived) {
        OrderPaymentImpl payment = new OrderPaymentImpl();
        payment.setOrder(order);
        payment.setGatewayType(gateway);
        payment.setEscrow(escrow);
        payment.setArchived(archived);
        payment.setReferenceNumber("R");
        order.getPayments().add(payment);
        return payment;
    }

    private void assertLastConfirm(OrderPaymentImpl target, boolean success, String raw) {
        // Reads the confirmation with the highest id, which is the newest one written.
        var confirm = em.createQuery("SELECT c FROM PaymentTransactionConfirmImpl c ORDER BY c.id DESC",
                PaymentTransactionConfirmImpl.class).setMaxResults(1).getSingleResult();
        assertSame(target, confirm.getOrderPayment());
        assertEquals(success, confirm.isSuccess());
        assertTrue(confirm.getRawResponse().contains(raw));
    }

    @Test
    void fulfillConfirmsQualifyingEscrowPaymentsOnly() throws Exception {
        CheckoutOrderImpl order = new CheckoutOrderImpl();
        // Only this payment qualifies: an external card, escrow and not archived; the next four
        // are archived, not escrow, a passthrough gateway, or already hold a successful escrow
        // confirmation.
        OrderPaymentImpl target = payment(order, EXTERNAL_CARD, true, false);
        payment(order, EXTERNAL_CARD, true, true);
        payment(order, EXTERNAL_CARD, false, false);
        payment(order, PASSTHROUGH, true, false);
        PaymentTransactionConfirmImpl done = new PaymentTransactionConfirmImpl();
        done.setType(PaymentTransactionConfirmType.ESCROW);
        done.setSuccess(true);
        payment(order, EXTERNAL_TRANSFER, true, false).getTransactionConfirms().add(done);
        run("fulfillmentFulfill", new FulfillmentSeed(group(order), FulfillmentWorkflowType.FULFILL, "INV1"));
        // The confirmation's raw response carries the invoice number passed in the seed.
        assertLastConfirm(target, true, "INV1");

        // a replaced order confirms its parent's payments; no invoice, no gateway call
        CheckoutOrderImpl parent = new CheckoutOrderImpl();
        target = payment(parent, EXTERNAL_CARD, true, false);
        ReplacedOrderImpl replaced = new ReplacedOrderImpl();
        replaced.setParentOrder(persist(parent));
        // This payment on the replaced order itself is not the one confirmed.
        payment(replaced, EXTERNAL_CARD, true, false);
        run("fulfillmentFulfill", new FulfillmentSeed(group(replaced), FulfillmentWorkflowType.FULFILL, null));
        assertLastConfirm(target, false, "ReferenceNumber(Invoice) is not founded");
        // One confirmation per run; no skipped payment got one.
        assertEquals(2L, em.createQuery("SELECT COUNT(c) FROM PaymentTransactionConfirmImpl c").getSingleResult());
    }
}
