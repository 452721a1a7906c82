// Stands in for the payment gateway's escrow confirmation: answers from the request it receives.
package org.dalnovan.common.payment.service;

import org.apache.commons.lang3.StringUtils;
import org.dalnovan.common.payment.PaymentGatewayType;
import org.dalnovan.common.payment.dto.PaymentRequestDTO;
import org.dalnovan.common.payment.dto.PaymentResponseDTO;

public class PaymentGatewayTransactionConfirmationService {

    protected final PaymentGatewayType gatewayType;

    public PaymentGatewayTransactionConfirmationService(PaymentGatewayType gatewayType) {
        this.gatewayType = gatewayType;
    }

    // Confirmed when the request names both the gateway's reference number and the invoice.
    public PaymentResponseDTO confirmEscrowTransaction(PaymentRequestDTO request) {
        PaymentResponseDTO response = new PaymentResponseDTO();
        response.setSuccessful(StringUtils.isNotBlank(request.getReferenceNumber()) && StringUtils.isNotBlank(request.getInvoice()));
        response.setRawResponse("gateway=" + gatewayType
                + "&referenceNumber=" + request.getReferenceNumber()
                + "&invoice=" + request.getInvoice()
                + "&paymentType=" + request.getPaymentType()
                + "&configAlias=" + request.getPaymentConfigAlias()
                + "&shipTo=" + (request.getShipTo() == null ? null : request.getShipTo().getFullName())
                + "&sendTo=" + (request.getSendTo() == null ? null : request.getSendTo().getFullName())
                + "&result=" + (response.isSuccessful() ? "CONFIRMED" : "REJECTED"));
        return response;
    }
}
