package org.dalnovan.core.checkout.service.workflow;

import io.lanrara.common.workflow.Activity;
import io.lanrara.common.workflow.state.ActivityState;

import java.util.Map;

import org.dalnovan.common.workflow.ProcessContext;
import org.dalnovan.common.workflow.state.RollbackHandler;
import org.springframework.stereotype.Component;

/**
 * Rollback handler of the checkout's last step. That step registers no state (automatic
 * registration is off), so there is nothing to undo.
 */
@Component("blCompleteOrderRollbackHandler")
public class CompleteOrderRollbackHandler implements RollbackHandler<Object> {

    @Override
    public void rollbackState(Activity<? extends ProcessContext<Object>> activity, ProcessContext<Object> processContext,
                              Map<String, ActivityState> stateConfigurations) {
    }
}
