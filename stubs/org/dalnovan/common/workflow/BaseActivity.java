package org.dalnovan.common.workflow;

import io.lanrara.common.workflow.Activity;
import io.lanrara.common.workflow.state.ActivityState;

import java.util.HashMap;
import java.util.Map;

import org.dalnovan.common.workflow.state.RollbackHandler;

public abstract class BaseActivity<T extends ProcessContext<?>> implements Activity<T> {

    protected RollbackHandler rollbackHandler;
    protected String rollbackRegion;
    protected Map<String, ActivityState> stateConfigurations = new HashMap<>();
    protected boolean automaticallyRegisterRollbackHandler = false;

    @Override
    public abstract T execute(T context) throws Exception;

    @Override
    public RollbackHandler getRollbackHandler() {
        return rollbackHandler;
    }

    @Override
    public void setRollbackHandler(RollbackHandler rollbackHandler) {
        this.rollbackHandler = rollbackHandler;
    }

    @Override
    public String getRollbackRegion() {
        return rollbackRegion;
    }

    @Override
    public Map<String, ActivityState> getStateConfigurations() {
        return stateConfigurations;
    }

    @Override
    public boolean getAutomaticallyRegisterRollbackHandler() {
        return automaticallyRegisterRollbackHandler;
    }
}
