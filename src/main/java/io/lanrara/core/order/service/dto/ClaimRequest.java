/*
 * Wraps a ClaimRequestDTO as the argument handed to refund extension handlers.
 */
package io.lanrara.core.order.service.dto;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ClaimRequest {
    private ClaimRequestDTO claimRequestDTO;
}
