/*
 * Status of a replaced order, with CLAIMED as its only value; ReplacedOrderImpl keeps its type
 * string and converts it back through getInstance.
 */
package io.lanrara.core.order.service.type;

import io.lanrara.common.enumeration.EnumType;

public class ReplacedStatusType extends EnumType<ReplacedStatusType> {
    public static final ReplacedStatusType CLAIMED = new ReplacedStatusType(100, "CLAIMED", "CLAIMED", "CLAIMED", "REPLACED_STATUS_TYPE_CLAIMED");

    public ReplacedStatusType(int order, String type, String friendlyType, String description, String messageKey) {
        super(order, type, friendlyType, description, messageKey);
    }
}
