/*
 * Serializable error payload holding a status code and a message. The defaults are status 200 and
 * no message. The Throwable form fixes the status at 500 and keeps the exception's message plus
 * its full printed stack trace as the detail.
 */
package io.lanrara.common.exception.error;

import io.lanrara.common.util.ExceptionUtil;

import java.io.Serializable;

import lombok.Getter;

/**
 * A response status with its message; 200 when nothing went wrong.
 */
@Getter
public class ErrorDTO implements Serializable {

    private int status = 200;
    private String message;
    private String detailMessage;

    public ErrorDTO() {
    }

    public ErrorDTO(int status, String message) {
        this.status = status;
        this.message = message;
    }

    public ErrorDTO(Throwable e) {
        this(500, e.getMessage());
        this.detailMessage = ExceptionUtil.printException(e);
    }
}
