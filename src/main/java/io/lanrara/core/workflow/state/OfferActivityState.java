/*
 * Fixes a stage label and a target at construction and attaches the offer audit ids later through
 * the only setter; the ids stay null until setOfferAuditIds is called.
 */
package io.lanrara.core.workflow.state;

import io.lanrara.common.workflow.state.ActivityState;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * Rollback state of an offer step: the offer audit ids it changed for its target.
 */
@Getter
public class OfferActivityState<T> implements ActivityState {
    private final String stage;
    private final T target;
    @Setter
    private List<Long> offerAuditIds;

    public OfferActivityState(String stage, T target) {
        this.stage = stage;
        this.target = target;
    }
}
