/*
 * Processes held-back review rewards for fulfillment items that have just been completed, as a
 * handler of the extension manager that CompleteUpdateItemStatuses calls. It acts only when the
 * seed's detail type is COMPLETED. For each successfully updated item, it asks the reward template
 * service to process suspended REVIEW_SUBMITTED rewards, keyed by the order item id. A reward
 * failure on one item is logged, and the loop moves on to the next item.
 */
package io.lanrara.core.workflow.fulfillment.item.extension;

import io.lanrara.common.extension.RegisterExtensionHandler;
import io.lanrara.common.util.ExceptionUtil;
import io.lanrara.core.order.service.type.FulfillmentGroupItemDetailType;
import io.lanrara.core.workflow.fulfillment.FulfillmentItemSeed;
import io.lanrara.crm.rewardtemplate.service.RewardTemplateProcessService;
import io.lanrara.crm.rewardtemplate.service.exception.RewardTemplateException;
import io.lanrara.crm.rewardtemplate.service.type.RewardTemplateType;

import javax.annotation.Resource;

import org.dalnovan.common.extension.ExtensionResultHolder;
import org.dalnovan.common.extension.ExtensionResultStatusType;
import org.dalnovan.common.workflow.ProcessContext;
import org.dalnovan.core.order.domain.FulfillmentGroupItem;
import org.dalnovan.core.order.domain.OrderItem;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@RegisterExtensionHandler(
        manager = "rcmUpdateFulfillmentItemStatusExtensionManager",
        priority = 100
)
public class ProcessSuspendedReviewRewardExtensionHandler implements UpdateFulfillmentItemStatusExtensionHandler {

    private static final Logger log = LoggerFactory.getLogger(ProcessSuspendedReviewRewardExtensionHandler.class);

    @Resource(name = "rcmRewardTemplateProcessService")
    protected RewardTemplateProcessService rewardTemplateProcessService;

    /**
     * 완료 처리된 항목에 대해 보류된 리뷰 리워드를 처리합니다.
     */
    @Override
    public ExtensionResultStatusType postProcessAfterUpdateFulfillmentItemStatus(ProcessContext<FulfillmentItemSeed> context, ExtensionResultHolder erh) {

        FulfillmentItemSeed seed = context.getSeedData();

        // A null detail type would throw NullPointerException here. The calling activity catches
        // that exception and only logs it.
        if(seed.getFulfillmentGroupItemDetailType().equals(FulfillmentGroupItemDetailType.COMPLETED)) {
            // Only items whose status update succeeded are considered, so failed items get no
            // reward processing.
            for (FulfillmentGroupItem item : seed.getSuccessTargetItems()) {
                OrderItem orderItem = item.getOrderItem();
                // The try sits inside the loop, so a RewardTemplateException on one item does not
                // skip the remaining items.
                try {
                    // suspendedRewards 처리를 위해 ReviewSubmitted 를 호출
                    rewardTemplateProcessService.processSuspendedRewards( RewardTemplateType.REVIEW_SUBMITTED, orderItem.getId());

                }
                // 에러 시 Exception 은 남기면서 진행하도록 유지
                catch (RewardTemplateException e) {
                    // Only RewardTemplateException is caught here. Any other exception leaves the
                    // loop and propagates to the calling activity.
                    log.error("Error during process suspended review reward from RewardTemplate.");
                    log.error("Source OrderItem id is " + orderItem.getId());
                    log.error("Detailed error message is below.");
                    log.error(ExceptionUtil.printException(e));
                }
            }
        }
        // NOT_HANDLED is returned whether or not rewards were processed, and erh is never set.
        return ExtensionResultStatusType.NOT_HANDLED;
    }
}
