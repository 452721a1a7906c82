/*
 * Returns the varargs array itself, so an array passed in is not copied.
 */
package io.lanrara.common.util;

public class ArrayUtil {

    @SafeVarargs
    public static <T> T[] make(T... items) {
        return items;
    }
}
