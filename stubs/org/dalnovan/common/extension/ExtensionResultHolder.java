/*
 * withResult sets the result and returns the same holder.
 */
package org.dalnovan.common.extension;

import lombok.Getter;
import lombok.Setter;

/**
 * What extension handlers hand back beside their status.
 */
@Getter
@Setter
public class ExtensionResultHolder<T> {

    private T result;
    private Throwable throwable;

    public ExtensionResultHolder<T> withResult(T result) {
        this.result = result;
        return this;
    }
}
