/*
 * Claim number plus the claimed items; the item list starts empty rather than null.
 */
package io.lanrara.core.order.service.dto;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ClaimRequestDTO {
    private String claimNumber;
    private List<ClaimItemRequestDTO> claimItems = new ArrayList<>();
}
