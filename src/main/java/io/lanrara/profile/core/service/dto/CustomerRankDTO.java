/*
 * A serializable pair of a rank alias and whether that rank is available.
 */
package io.lanrara.profile.core.service.dto;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public class CustomerRankDTO implements Serializable {
    private final String alias;
    private final boolean available;
}
