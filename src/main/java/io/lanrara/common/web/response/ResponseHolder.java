/*
 * Responses exposing an ErrorDTO count as errors only above 203: no error, or a status up to 203,
 * is not one, while 204 already is.
 */
package io.lanrara.common.web.response;

import io.lanrara.common.exception.error.ErrorDTO;

/**
 * A response that carries its error; any status above 203 is an error.
 */
public interface ResponseHolder {

    ErrorDTO getError();

    default boolean isError() {
        return getError() != null && getError().getStatus() > 203;
    }
}
