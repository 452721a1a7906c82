package io.lanrara.common.workflow.state;

/**
 * State an activity keeps for its rollback handler.
 */
public interface ActivityState {
}
