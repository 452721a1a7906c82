/*
 * Checked workflow failure whose message is the error type's description, or which wraps another
 * throwable as its cause.
 */
package io.lanrara.common.workflow;

import io.lanrara.common.workflow.exception.WorkflowErrorType;

public class WorkflowException extends Exception {

    public WorkflowException(WorkflowErrorType errorType) {
        super(errorType.getDescription());
    }

    public WorkflowException(Throwable cause) {
        super(cause);
    }
}
