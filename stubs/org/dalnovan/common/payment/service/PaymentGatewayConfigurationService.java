// Stands in for the payment gateway's escrow confirmation: one gateway's configuration.
package org.dalnovan.common.payment.service;

import org.dalnovan.common.payment.PaymentGatewayType;

public class PaymentGatewayConfigurationService {

    protected final PaymentGatewayTransactionConfirmationService transactionConfirmationService;

    public PaymentGatewayConfigurationService(PaymentGatewayType gatewayType) {
        this.transactionConfirmationService = new PaymentGatewayTransactionConfirmationService(gatewayType);
    }

    public PaymentGatewayTransactionConfirmationService getTransactionConfirmationService() {
        return transactionConfirmationService;
    }
}
