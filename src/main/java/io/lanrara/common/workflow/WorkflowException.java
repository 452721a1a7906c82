package io.lanrara.common.workflow;

import io.lanrara.common.workflow.exception.WorkflowErrorType;

public class WorkflowException extends Exception {

    private WorkflowErrorType errorType;

    public WorkflowException(WorkflowErrorType errorType) {
        super(errorType.getDescription());
        this.errorType = errorType;
    }

    public WorkflowException(Throwable cause) {
        super(cause);
    }

    public WorkflowErrorType getErrorType() {
        return errorType;
    }
}
