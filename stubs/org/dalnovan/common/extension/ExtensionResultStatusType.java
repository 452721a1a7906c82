/*
 * The statuses the extension manager combines.
 */
package org.dalnovan.common.extension;

public enum ExtensionResultStatusType {
    HANDLED, HANDLED_CONTINUE, NOT_HANDLED
}
