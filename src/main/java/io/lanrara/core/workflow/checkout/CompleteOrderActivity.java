/*
 * Runs as the checkout step registered at priority 10000 with a rollback handler. It lets
 * order-submit extensions post-process the order and keeps their result when they handled it. It
 * then raises a webhook event for the order. A checkout order paid wholly or partly by cash on
 * delivery is reported as reserved, and any other checkout order as submitted. Non-checkout orders
 * raise no event.
 */
package io.lanrara.core.workflow.checkout;

import io.lanrara.common.util.EnumTypeUtil;
import io.lanrara.common.workflow.RegisterActivity;
import io.lanrara.core.order.domain.CheckoutOrder;
import io.lanrara.core.order.domain.PlacedOrder;
import io.lanrara.core.webhook.event.WebhookCoreEvent;
import io.lanrara.core.webhook.event.type.OrderEndpointType;
import io.lanrara.core.workflow.checkout.extension.OrderSubmitExtensionManager;

import org.apache.commons.collections4.CollectionUtils;
import org.dalnovan.common.extension.ExtensionResultHolder;
import org.dalnovan.common.extension.ExtensionResultStatusType;
import org.dalnovan.common.payment.PaymentType;
import org.dalnovan.common.workflow.BaseActivity;
import org.dalnovan.common.workflow.ProcessContext;
import org.dalnovan.core.order.domain.Order;
import org.dalnovan.core.payment.domain.OrderPayment;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

@RegisterActivity(
        value = "completeOrderActivity"
        , activities = {
                @RegisterActivity.Activity(processor = "checkout", priority = 10000, rollbackHandler = "blCompleteOrderRollbackHandler")
        }
)
public class CompleteOrderActivity extends BaseActivity<ProcessContext<CheckoutSeed>>  implements ApplicationContextAware {

    protected ApplicationContext applicationContext;

    @Autowired
    protected OrderSubmitExtensionManager extensionManager;

    @Override
    public ProcessContext<CheckoutSeed> execute(ProcessContext<CheckoutSeed> context) throws Exception {
        CheckoutSeed seed = context.getSeedData();
        // Wraps the current order so extensions can replace it. The holder is created raw, so its
        // result comes back untyped and is cast to Order below.
        ExtensionResultHolder<PlacedOrder> erh = new ExtensionResultHolder().withResult(seed.getOrder());
        ExtensionResultStatusType statusType = extensionManager.getProxy().postSubmitProcess(erh);
        // Any status other than NOT_HANDLED means an extension may have swapped the order, so the
        // seed takes the holder's result.
        if (!statusType.equals(ExtensionResultStatusType.NOT_HANDLED)) {
            seed.setOrder((Order) erh.getResult());
        }

        // Runs after the extension step so the event carries the possibly replaced order.
        OrderEndpointType orderEndpointType = this.getOrderEndpointType(seed);
        if (orderEndpointType != null) {
            WebhookCoreEvent.event(orderEndpointType, (PlacedOrder) seed.getOrder()).raise();
        }

        return context;
    }

    // Returns null for any order that is not a CheckoutOrder. The seed-level payment type is
    // checked first; otherwise each order payment is scanned. A single COD payment among several,
    // e.g. a card payment plus a COD payment, still yields ORDER_RESERVED.
    private OrderEndpointType getOrderEndpointType(CheckoutSeed seed) {
        if (seed.getOrder() instanceof CheckoutOrder) {
            if (EnumTypeUtil.equals(PaymentType.COD, seed.getPaymentType())) {
                return OrderEndpointType.ORDER_RESERVED;
            } else {
                // emptyIfNull lets a null payment list fall through to ORDER_SUBMITTED instead of
                // throwing.
                for (OrderPayment orderPayment : CollectionUtils.emptyIfNull(seed.getOrder().getPayments())) {
                    if (PaymentType.COD.equals(orderPayment.getType())) {
                        return OrderEndpointType.ORDER_RESERVED;
                    }
                }

                return OrderEndpointType.ORDER_SUBMITTED;
            }
        }

        return null;
    }

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
        this.applicationContext = applicationContext;
    }
}
