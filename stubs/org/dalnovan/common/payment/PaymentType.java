/*
 * Payment types as EnumType constants with display names and message keys.
 */
package org.dalnovan.common.payment;

import io.lanrara.common.enumeration.EnumType;

public class PaymentType extends EnumType<PaymentType> {

    public static final PaymentType COD = new PaymentType(100, "COD", "Cash On Delivery", "Cash On Delivery", "payment.type.COD");
    public static final PaymentType CREDIT_CARD = new PaymentType(200, "CREDIT_CARD", "Credit Card", "Credit Card", "payment.type.CREDIT_CARD");
    public static final PaymentType BANK_ACCOUNT = new PaymentType(300, "BANK_ACCOUNT", "Bank Account", "Bank Account", "payment.type.BANK_ACCOUNT");
    public static final PaymentType POINT = new PaymentType(400, "POINT", "Point", "Point", "payment.type.POINT");

    public PaymentType(int order, String type, String friendlyType, String description, String messageKey) {
        super(order, type, friendlyType, description, messageKey);
    }
}
