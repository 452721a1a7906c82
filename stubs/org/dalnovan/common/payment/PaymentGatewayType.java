/*
 * Four gateway constants, of which only EXTERNAL_CARD and EXTERNAL_TRANSFER are flagged as
 * external.
 */
package org.dalnovan.common.payment;

import io.lanrara.common.enumeration.EnumType;

public class PaymentGatewayType extends EnumType<PaymentGatewayType> {

    public static final PaymentGatewayType PASSTHROUGH = new PaymentGatewayType(100, "PASSTHROUGH", "Passthrough", "Passthrough", "payment.gateway.type.PASSTHROUGH", false);
    public static final PaymentGatewayType TEMPORARY = new PaymentGatewayType(200, "TEMPORARY", "Temporary", "Temporary", "payment.gateway.type.TEMPORARY", false);
    public static final PaymentGatewayType EXTERNAL_CARD = new PaymentGatewayType(300, "EXTERNAL_CARD", "External Card", "External card gateway", "payment.gateway.type.EXTERNAL_CARD", true);
    public static final PaymentGatewayType EXTERNAL_TRANSFER = new PaymentGatewayType(400, "EXTERNAL_TRANSFER", "External Transfer", "External bank transfer gateway", "payment.gateway.type.EXTERNAL_TRANSFER", true);

    // Whether payments through this gateway are settled by an outside payment service.
    protected final boolean externalPaymentGateway;

    public PaymentGatewayType(int order, String type, String friendlyType, String description, String messageKey, boolean externalPaymentGateway) {
        super(order, type, friendlyType, description, messageKey);
        this.externalPaymentGateway = externalPaymentGateway;
    }

    public boolean isExternalPaymentGateway() {
        return externalPaymentGateway;
    }
}
