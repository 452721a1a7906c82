/*
 * Mutable success flag plus the raw response text.
 */
package org.dalnovan.common.payment.dto;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class PaymentResponseDTO {

    protected boolean successful;
    protected String rawResponse;
}
