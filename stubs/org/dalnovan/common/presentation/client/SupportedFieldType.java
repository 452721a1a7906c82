// Stand-in: admin console presentation metadata; inert here, as the admin console is not rebuilt.
package org.dalnovan.common.presentation.client;

public enum SupportedFieldType {
    UNKNOWN, BROADLEAF_ENUMERATION, DATETIME_LOCAL
}
