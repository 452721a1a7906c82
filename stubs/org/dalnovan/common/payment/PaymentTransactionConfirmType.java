/*
 * Defines only the ESCROW confirmation type.
 */
package org.dalnovan.common.payment;

import io.lanrara.common.enumeration.EnumType;

public class PaymentTransactionConfirmType extends EnumType<PaymentTransactionConfirmType> {

    public static final PaymentTransactionConfirmType ESCROW = new PaymentTransactionConfirmType(100, "ESCROW", "Escrow", "Escrow", "payment.transaction.confirm.type.ESCROW");

    public PaymentTransactionConfirmType(int order, String type, String friendlyType, String description, String messageKey) {
        super(order, type, friendlyType, description, messageKey);
    }
}
