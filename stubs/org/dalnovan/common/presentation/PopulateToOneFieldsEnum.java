// Stand-in: admin console presentation metadata; inert here, as the admin console is not rebuilt.
package org.dalnovan.common.presentation;

public enum PopulateToOneFieldsEnum {
    TRUE, FALSE, NOT_SPECIFIED
}
