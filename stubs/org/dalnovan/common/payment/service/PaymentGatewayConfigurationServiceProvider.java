// Stands in for the payment gateway's escrow confirmation: picks the configuration per gateway type.
package org.dalnovan.common.payment.service;

import org.dalnovan.common.payment.PaymentGatewayType;
import org.springframework.stereotype.Service;

@Service("blPaymentGatewayConfigurationServiceProvider")
public class PaymentGatewayConfigurationServiceProvider {

    public PaymentGatewayConfigurationService getGatewayConfigurationService(PaymentGatewayType gatewayType) {
        return new PaymentGatewayConfigurationService(gatewayType);
    }
}
