/*
 * Returns the first element of a list, or null when the list is null or empty.
 */
package io.lanrara.common.util;

import java.util.List;

public class CollectionUtil {

    public static <T> T getElement(List<T> list) {
        return list == null || list.isEmpty() ? null : list.get(0);
    }
}
