package org.dalnovan.common.workflow;

import io.lanrara.common.workflow.Activity;
import io.lanrara.common.workflow.WorkflowException;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.dalnovan.common.workflow.state.ActivityStateManagerImpl;
import org.dalnovan.common.workflow.state.RollbackFailureException;

/**
 * Runs its activities in priority order on one context; on a failure the registered states are
 * rolled back and a WorkflowException reaches the caller.
 */
public class SequenceProcessor {

    private final List<Object[]> activities = new ArrayList<>();

    public synchronized void addActivity(Activity<?> activity, int priority) {
        activities.add(new Object[] {activity, priority});
        activities.sort(Comparator.comparingInt(a -> (Integer) a[1]));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public <T> ProcessContext<T> doActivities(T seed) throws WorkflowException {
        ActivityStateManagerImpl stateManager = ActivityStateManagerImpl.getStateManager();
        stateManager.clearAllState();
        ProcessContext context = new ProcessContext<>(seed);
        try {
            for (Object[] activity : activities) {
                context = ((Activity) activity[0]).execute(context);
            }
            return context;
        } catch (Exception e) {
            try {
                stateManager.rollbackAllState();
            } catch (RollbackFailureException rollbackFailure) {
                e.addSuppressed(rollbackFailure);
            }
            throw e instanceof WorkflowException ? (WorkflowException) e : new WorkflowException(e);
        } finally {
            stateManager.clearAllState();
        }
    }
}
