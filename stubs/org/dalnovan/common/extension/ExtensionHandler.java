/*
 * A handler counts as enabled unless it overrides isEnabled.
 */
package org.dalnovan.common.extension;

public interface ExtensionHandler {

    default boolean isEnabled() {
        return true;
    }
}
