/*
 * Assigns a checkout number to a checkout order during the checkout request workflow at priority
 * 200, then saves the order so the number persists. Orders of other types, or those already
 * holding a number, pass through unchanged. Rerunning the step therefore never reassigns a number.
 */
package io.lanrara.core.workflow.checkout.request;

import io.lanrara.common.util.RandomUtil;
import io.lanrara.common.util.type.RandomCharEnumType;
import io.lanrara.common.workflow.RegisterActivity;
import io.lanrara.core.order.domain.CheckoutOrder;
import io.lanrara.core.order.domain.PlacedOrder;
import io.lanrara.core.workflow.checkout.CheckoutSeed;

import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.dalnovan.common.time.SystemTime;
import org.dalnovan.common.workflow.BaseActivity;
import org.dalnovan.common.workflow.ProcessContext;
import org.dalnovan.core.order.service.OrderService;

@RegisterActivity(
        value = "issueCheckoutNumberActivity"
        , activities = {
            @RegisterActivity.Activity(processor = "checkoutRequest", priority = 200)
        }
)
public class IssueCheckoutNumber extends BaseActivity<ProcessContext<CheckoutSeed>> {

    private static final String DEFAULT_CHECKOUT_NUMBER_PREFIX = "SHOP";

    @Resource(name="blOrderService")
    protected OrderService orderService;

    @Override
    public ProcessContext<CheckoutSeed> execute(ProcessContext<CheckoutSeed> context) throws Exception {
        PlacedOrder po = (PlacedOrder) context.getSeedData().getOrder();
        if (!(po instanceof CheckoutOrder)) {
            return context;
        }
        CheckoutOrder order = (CheckoutOrder) po;

        // isBlank treats null, empty and whitespace-only numbers as missing.
        if (StringUtils.isBlank(order.getCheckoutNumber())) {
            order.setCheckoutNumber(getCheckoutNumber());
            // The saved order returned by the service replaces the seed's order, so later
            // activities work with that instance.
            order = (CheckoutOrder) orderService.save(order, false);
            context.getSeedData().setOrder(order);
        }

        return context;
    }

    // Builds four random characters followed by the current system time down to the millisecond.
    // The single "S" pattern does not pad milliseconds, so 5 ms prints "5" and 123 ms prints
    // "123". The number's length therefore varies from 19 to 21 characters.
    private String getCheckoutNumber() {
        StringBuilder sb = new StringBuilder();
        try {
            sb.append(RandomUtil.generateRandomString(RandomCharEnumType.CHARACTER,   4, false));
        } catch (NoSuchAlgorithmException e) {
            sb.append(DEFAULT_CHECKOUT_NUMBER_PREFIX);
        }
        // A new SimpleDateFormat is built per call, so no formatter instance is shared between
        // threads.
        sb.append(new SimpleDateFormat("yyyyMMddHHmmssS").format(SystemTime.asDate()));
        return sb.toString();
    }
}
