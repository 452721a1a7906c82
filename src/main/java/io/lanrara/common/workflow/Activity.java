/*
 * Contract for one workflow step: execute receives and returns the process context, and the step
 * carries a rollback handler that AnnotationRegistrar sets when a registration names one.
 */
package io.lanrara.common.workflow;

import io.lanrara.common.workflow.state.ActivityState;

import java.util.Map;

import org.dalnovan.common.workflow.ProcessContext;
import org.dalnovan.common.workflow.state.RollbackHandler;

public interface Activity<T extends ProcessContext<?>> {

    T execute(T context) throws Exception;

    RollbackHandler getRollbackHandler();

    void setRollbackHandler(RollbackHandler rollbackHandler);

    String getRollbackRegion();

    Map<String, ActivityState> getStateConfigurations();

    boolean getAutomaticallyRegisterRollbackHandler();
}
