/*
 * Base for workflow activities whose process context carries a FulfillmentSeed. Subclasses get the
 * fulfillment group service and the fulfillment extension manager injected by bean name, so both
 * names must match registered beans; the manager's name matches FulfillmentExtensionManager's
 * component name.
 */
package io.lanrara.core.workflow.fulfillment;

import io.lanrara.core.workflow.fulfillment.extension.FulfillmentExtensionManager;

import javax.annotation.Resource;

import org.dalnovan.common.workflow.BaseActivity;
import org.dalnovan.common.workflow.ProcessContext;
import org.dalnovan.core.order.service.FulfillmentGroupService;

public abstract class BaseFulfillmentActivity extends BaseActivity<ProcessContext<FulfillmentSeed>> {

    @Resource(name = "blFulfillmentGroupService")
    protected FulfillmentGroupService fulfillmentGroupService;

    @Resource(name = "rcmFulfillmentExtensionManager")
    protected FulfillmentExtensionManager extensionManager;
}
