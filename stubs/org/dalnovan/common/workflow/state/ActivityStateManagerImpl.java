package org.dalnovan.common.workflow.state;

import io.lanrara.common.workflow.Activity;
import io.lanrara.common.workflow.state.ActivityState;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.dalnovan.common.workflow.ProcessContext;

/**
 * Keeps, per thread, the rollback states registered during the current workflow run.
 */
public class ActivityStateManagerImpl {

    private static final ActivityStateManagerImpl INSTANCE = new ActivityStateManagerImpl();

    private final ThreadLocal<List<Object[]>> states = ThreadLocal.withInitial(ArrayList::new);

    public static ActivityStateManagerImpl getStateManager() {
        return INSTANCE;
    }

    public void registerState(Activity activity, ProcessContext context, String region, RollbackHandler rollbackHandler,
                              Map<String, ActivityState> stateItems) {
        states.get().add(new Object[] {activity, context, rollbackHandler, stateItems});
    }

    /**
     * Rolls back the registered states, the latest first.
     */
    @SuppressWarnings("unchecked")
    public void rollbackAllState() throws RollbackFailureException {
        List<Object[]> registered = states.get();
        for (int i = registered.size() - 1; i >= 0; i--) {
            Object[] state = registered.get(i);
            ((RollbackHandler) state[2]).rollbackState((Activity) state[0], (ProcessContext) state[1],
                    (Map<String, ActivityState>) state[3]);
        }
        registered.clear();
    }

    public void clearAllState() {
        states.get().clear();
    }
}
