/*
 * Insertion-ordered map of equality conditions built by chained with calls; repeating a field
 * replaces its earlier value.
 */
package io.lanrara.common.web.response;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

import lombok.Getter;

/**
 * Field path to the value it must equal.
 */
@Getter
public class SearchCondition implements Serializable {

    private final Map<String, Object> searchFields = new LinkedHashMap<>();

    public SearchCondition with(String field, Object value) {
        searchFields.put(field, value);
        return this;
    }
}
