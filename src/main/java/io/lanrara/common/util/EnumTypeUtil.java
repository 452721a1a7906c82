/*
 * Null-safe enum helpers: equality in which two nulls match, and lookup by type key that falls
 * back to a default for a null or unknown key.
 */
package io.lanrara.common.util;

import io.lanrara.common.enumeration.EnumType;

import java.util.Objects;

public class EnumTypeUtil {

    public static boolean equals(EnumType a, EnumType b) {
        return Objects.equals(a, b);
    }

    /**
     * The registered instance of that type key, or the default when the key is unknown.
     */
    public static EnumType getEnumType(Class<? extends EnumType> cls, String type, EnumType defaultType) {
        EnumType found = EnumType.getInstance(cls, type);
        return found == null ? defaultType : found;
    }
}
