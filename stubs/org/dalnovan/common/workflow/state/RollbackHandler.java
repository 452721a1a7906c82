package org.dalnovan.common.workflow.state;

import io.lanrara.common.workflow.Activity;
import io.lanrara.common.workflow.state.ActivityState;

import java.util.Map;

import org.dalnovan.common.workflow.ProcessContext;

public interface RollbackHandler<T> {

    void rollbackState(Activity<? extends ProcessContext<T>> activity, ProcessContext<T> processContext,
                       Map<String, ActivityState> stateConfigurations) throws RollbackFailureException;
}
