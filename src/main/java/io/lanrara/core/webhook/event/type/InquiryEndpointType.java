/*
 * Declares the inquiry webhook endpoint types for opening, replying to and closing an inquiry.
 * Each is tied to the inquiry implementation class and the customer field group.
 */
package io.lanrara.core.webhook.event.type;

import io.lanrara.common.webhook.event.type.WebhookEndpointType;
import io.lanrara.crm.inquiry.domain.InquiryImpl;

public class InquiryEndpointType extends WebhookEndpointType {
    /**
     * Order values are spaced by 100, and message keys are short suffixes such as "open" rather
     * than full keys.
     */
    public final static InquiryEndpointType OPEN = new InquiryEndpointType(100, "OPEN", "Open", "문의 신규 등록", "open");
    public final static InquiryEndpointType REPLY = new InquiryEndpointType(200, "REPLY", "Reply", "문의 답변 작성", "reply");
    public final static InquiryEndpointType CLOSE = new InquiryEndpointType(300, "CLOSE", "Close", "문의 종료", "close");

    /**
     * Supplies an inquiry-specific message key prefix in place of the base class's.
     * ClaimCancelEndpointType passes a full key and does not override it.
     */
    @Override
    protected String getPrefix() {
        return "global.type.inquiry.endpoint.type.";
    }

    public InquiryEndpointType(int order, String type, String friendlyType, String description, String messageKey) {
        super(order, type, friendlyType, description, messageKey, InquiryImpl.class.getName(), "CUSTOMER_FIELDS");
    }
}
