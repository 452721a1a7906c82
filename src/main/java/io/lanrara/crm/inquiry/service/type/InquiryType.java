/*
 * Three inquiry categories, common, order and product, defined as EnumType constants. Each one
 * passes its order, type code, friendly name, description and message key straight to the base
 * constructor. Their orders are 100, 200 and 300 in declaration order.
 */
package io.lanrara.crm.inquiry.service.type;

import io.lanrara.common.enumeration.EnumType;

public class InquiryType extends EnumType<InquiryType> {
    public static final InquiryType COMMON = new InquiryType(100, "COMMON", "Common", "General inquiry", "common");
    public static final InquiryType ORDER = new InquiryType(200, "ORDER", "Order", "Order inquiry", "order");
    public static final InquiryType PRODUCT = new InquiryType(300, "PRODUCT", "Product", "Product inquiry", "product");

    public InquiryType(int order, String type, String friendlyType, String description, String messageKey) {
        super(order, type, friendlyType, description, messageKey);
    }
}
