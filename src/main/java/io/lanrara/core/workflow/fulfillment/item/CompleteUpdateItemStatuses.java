/*
 * Runs the post-processing extensions that follow a fulfillment item status update, registered as
 * workflow activity "completeUpdateItemStatuses" under processor "fulfillmentItemDetail". It
 * passes the process context and a fresh result holder to the extension manager's proxy. A
 * throwable the handlers leave in the holder is rethrown as an exception. Every exception is then
 * caught and logged, so extension failures never stop the workflow.
 */
package io.lanrara.core.workflow.fulfillment.item;

import io.lanrara.common.exception.error.ErrorDTO;
import io.lanrara.common.workflow.RegisterActivity;
import io.lanrara.core.workflow.fulfillment.FulfillmentItemSeed;
import io.lanrara.core.workflow.fulfillment.item.extension.UpdateFulfillmentItemStatusExtensionManager;

import javax.annotation.Resource;

import org.dalnovan.common.extension.ExtensionResultHolder;
import org.dalnovan.common.workflow.ProcessContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@RegisterActivity(
        value = "completeUpdateItemStatuses",
        activities = {
                @RegisterActivity.Activity(
                        processor = "fulfillmentItemDetail",
                        priority = 4000
                )
        }
)
public class CompleteUpdateItemStatuses extends AbstractFulfillmentItemUpdateActivity {

    private static final Logger log = LoggerFactory.getLogger(CompleteUpdateItemStatuses.class);

    @Resource(name = "rcmUpdateFulfillmentItemStatusExtensionManager")
    protected UpdateFulfillmentItemStatusExtensionManager extensionManager;

    /**
     * 상태 변경 후처리 Extension 을 호출하며, 에러는 로그로 남긴 뒤 계속 진행한다.
     * @param context
     * @return ProcessContext<FulfillmentItemSeed>
     * @throws Exception
     */
    @Override
    public ProcessContext<FulfillmentItemSeed> execute(ProcessContext<FulfillmentItemSeed> context) throws Exception {
        try {
            //확장 처리를 위한 Extension Manager 를 호출
            ExtensionResultHolder erh = new ExtensionResultHolder();
            // Handlers can report failure by storing a throwable in erh instead of throwing, so
            // the holder must be checked once the call returns.
            extensionManager.getProxy()
                    .postProcessAfterUpdateFulfillmentItemStatus(context, erh);
            // 에러 처리
            if(erh.getThrowable() != null) {
                // Wrapping the stored throwable sends it into the catch below, so reported and
                // thrown failures are logged the same way.
                throw new RuntimeException(erh.getThrowable());
            }
        } catch (Exception e) {
            // The error is only logged and never rethrown.
            ErrorDTO error = new ErrorDTO(e);
            log.error(error.getMessage());
            log.error(error.getDetailMessage());
        }
        // The same context is returned even after a failure, so later activities still receive it.
        return context;
    }
}
