/*
 * Abstract base for workflow activities whose process context carries a FulfillmentItemSeed; it
 * declares no members of its own.
 */
package io.lanrara.core.workflow.fulfillment.item;

import io.lanrara.core.workflow.fulfillment.FulfillmentItemSeed;

import org.dalnovan.common.workflow.BaseActivity;
import org.dalnovan.common.workflow.ProcessContext;

public abstract class AbstractFulfillmentItemUpdateActivity extends BaseActivity<ProcessContext<FulfillmentItemSeed>> {
}
