/*
 * Checks that the full configuration starts with every listed bean wired and every processor
 * defined, and that the customer extension chain follows its priority and status rules. The first
 * test walks each bean's class hierarchy by reflection. The second registers a TestHandler, which
 * stays disabled while it has nothing to return or throw, between the built-in segment and rank
 * handlers. It then watches which attributes each call fills.
 */
package io.lanrara.common.config;

import io.lanrara.PlatformTestSupport;
import io.lanrara.crm.rank.domain.CustomerRankImpl;
import io.lanrara.crm.segment.service.dto.CustomerSegmentDTO;
import io.lanrara.crm.segment.service.dto.CustomerSegmentHolder;
import io.lanrara.profile.core.service.extension.CustomerExtensionHandler;
import io.lanrara.profile.core.service.extension.CustomerExtensionManager;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Set;

import javax.annotation.Resource;

import org.dalnovan.common.extension.ExtensionResultStatusType;
import org.dalnovan.common.workflow.SequenceProcessor;
import org.dalnovan.profile.core.domain.CustomerImpl;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.util.ReflectionTestUtils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

class PlatformConfigurationTest extends PlatformTestSupport {

    @Test
    void startsEveryGivenBeanInjectedWithProcessorsAndSchema() {
        for (String name : List.of("rcmReviewDao", "rcmReviewApproveService", "rcmInquiryFormService", "rcmRewardTemplateService",
                "blOrderPaymentDao", "rcmResetOfferUsageRollbackHandler", "completeOrderActivity", "issueCheckoutNumberActivity",
                "completeRequestActivity", "resetOfferUsageActivity", "generalCompleteFulfillmentActivity",
                "confirmEscrowTransactionActivity", "completeUpdateItemStatuses", "proportionalRefundAmountCalculationExtensionHandler",
                "processSuspendedReviewRewardExtensionHandler", "resolveCustomerRankExtensionHandler", "resolveCustomerSegmentExtensionHandler")) {
            Object bean = context.getBean(name);
            // Walks the superclasses up to Object, so injected fields declared on base classes are
            // checked too.
            for (Class<?> c = bean.getClass(); c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    // Only fields marked @Resource or @Autowired count; the failure message names
                    // the bean and the field.
                    if (field.isAnnotationPresent(Resource.class) || field.isAnnotationPresent(Autowired.class)) {
                        assertNotNull(ReflectionTestUtils.getField(bean, field.getName()), name + "." + field.getName());
                    }
                }
            }
        }
        for (String processor : List.of("checkoutRequest", "checkout", "cancelRequestProcessor", "returnRequestProcessor",
                "fulfillmentApprove", "fulfillmentCancel", "fulfillmentDelivery", "fulfillmentFulfill", "fulfillmentReject",
                "fulfillmentRequest", "fulfillmentRevert", "fulfillmentComplete", "fulfillmentItemDetail")) {
            // getBean with a type throws if the name is missing or isn't a SequenceProcessor, so
            // either way the test fails.
            assertNotNull(context.getBean(processor, SequenceProcessor.class));
        }
        // The count query fails unless T_INVENTORY_ALARM exists, and a count of zero shows the
        // table starts empty.
        assertEquals(0, ((Number) em.createNativeQuery("select count(*) from T_INVENTORY_ALARM").getSingleResult()).intValue());
    }

    @Test
    void extensionProxyFollowsPriorityAndStatusRules() {
        CustomerImpl customer = new CustomerImpl();
        em.persist(customer);
        CustomerRankImpl rank = new CustomerRankImpl();
        rank.setCustomer(customer);
        rank.setAlias("GOLD");
        rank.setAvailable(true);
        em.persist(rank);
        // The flush writes the customer and the rank so that database reads find them; persist has
        // already given the customer the id the holder keys on.
        em.flush();
        // The holder is static, so this entry outlives the test's rollback.
        CustomerSegmentHolder.setCustomerSegments(customer, Set.of(new CustomerSegmentDTO("VIP")));
        CustomerExtensionManager manager = context.getBean("rcmCustomerExtensionManager", CustomerExtensionManager.class);
        CustomerExtensionHandler proxy = manager.getProxy();

        // HANDLED_CONTINUE with both sets filled shows that the segment and rank handlers each
        // ran.
        assertEquals(ExtensionResultStatusType.HANDLED_CONTINUE, proxy.resolveAdditionalAttributes(null, customer));
        assertEquals(Set.of("VIP"), customer.getCustomerSegments());
        assertEquals(Set.of("GOLD"), customer.getCustomerRanks());

        TestHandler between = new TestHandler();
        // Priority 150 places the test handler after the segment handler and before the rank
        // handler, as the next assertions show.
        manager.registerHandler(between, 150);
        try {
            CustomerImpl other = new CustomerImpl();
            // Sharing the id lets the holder supply segments to this second, unsaved object.
            other.setId(customer.getId());
            between.answer = ExtensionResultStatusType.HANDLED;
            // HANDLED stops the chain: the segments came before 150, and the rank handler never
            // ran.
            assertEquals(ExtensionResultStatusType.HANDLED, proxy.resolveAdditionalAttributes(null, other));
            assertEquals(Set.of("VIP"), other.getCustomerSegments());
            assertEquals(Set.of(), other.getCustomerRanks());

            between.answer = null;
            between.failure = new IllegalStateException("handler failed");
            // The proxy lets the handler's exception through unchanged, as the same instance.
            assertSame(between.failure, assertThrows(IllegalStateException.class, () -> proxy.resolveAdditionalAttributes(null, other)));
        } finally {
            // The handler stays registered on the shared bean; clearing both fields makes
            // isEnabled false, so later tests skip it.
            between.answer = null;
            between.failure = null;
        }
        // A manager built outside Spring has no handlers, so its proxy reports NOT_HANDLED.
        assertEquals(ExtensionResultStatusType.NOT_HANDLED, new CustomerExtensionManager().getProxy().resolveAdditionalAttributes(null, customer));
    }

    static class TestHandler implements CustomerExtensionHandler {
        ExtensionResultStatusType answer;
        RuntimeException failure;

        @Override
        public boolean isEnabled() {
            // Enabled only while the test gives it something to return or throw.
            return answer != null || failure != null;
        }

        @Override
        public ExtensionResultStatusType resolveAdditionalAttributes(org.springframework.web.context.request.WebRequest request,
                                                                     org.dalnovan.profile.core.domain.Customer customer) {
            if (failure != null) {
                throw failure;
            }
            return answer;
        }
    }
}
