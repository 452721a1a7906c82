/*
 * Extensible enum of workflow errors; each description becomes the message of a WorkflowException
 * built from it. INVALID_CLAIM_NUMBER registers with order 100.
 */
package io.lanrara.common.workflow.exception;

import io.lanrara.common.enumeration.EnumType;

public class WorkflowErrorType extends EnumType<WorkflowErrorType> {

    public static final WorkflowErrorType INVALID_CLAIM_NUMBER = new WorkflowErrorType(100, "INVALID_CLAIM_NUMBER", "Invalid claim number", "클레임 번호가 올바르지 않습니다.", "global.type.workflow.error.invalid.claim.number");

    public WorkflowErrorType(int order, String type, String friendlyType, String description, String messageKey) {
        super(order, type, friendlyType, description, messageKey);
    }
}
