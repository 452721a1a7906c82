/*
 * The two claim kinds as EnumType constants; the first constructor argument is the order value,
 * 100 for cancel and 200 for return.
 */
package io.lanrara.core.order.service.type;

import io.lanrara.common.enumeration.EnumType;

public class ClaimType extends EnumType<ClaimType> {
    public static final ClaimType CANCEL = new ClaimType(100, "CANCEL", "CANCEL", "CANCEL", "CLAIM_TYPE_CANCEL");
    public static final ClaimType RETURN = new ClaimType(200, "RETURN", "RETURN", "RETURN", "CLAIM_TYPE_RETURN");

    public ClaimType(int order, String type, String friendlyType, String description, String messageKey) {
        super(order, type, friendlyType, description, messageKey);
    }
}
