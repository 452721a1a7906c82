/*
 * Mutable request whose with-methods set one field and return this.
 */
package org.dalnovan.common.payment.dto;

import io.lanrara.common.address.domain.dto.AddressDTO;

import org.dalnovan.common.payment.PaymentType;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class PaymentRequestDTO {

    protected String referenceNumber;
    protected String invoice;
    protected PaymentType paymentType;
    protected AddressDTO shipTo;
    protected AddressDTO sendTo;
    protected String paymentConfigAlias;

    public PaymentRequestDTO withReferenceNumber(String referenceNumber) {
        this.referenceNumber = referenceNumber;
        return this;
    }

    public PaymentRequestDTO withInvoice(String invoice) {
        this.invoice = invoice;
        return this;
    }
}
