/*
 * Serializable, immutable carrier of one total quantity, set only through its constructor.
 */
package io.lanrara.core.inventory.domain.dto;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public class RequestInventoryDTO implements Serializable {
    private final Integer totalQuantity;
}
