/*
 * Names two claim processors, cancel request (order 100) and return request (order 200), as
 * EnumType constants; ClaimProcessorExtensionHandler.postProcess receives one of them as its first
 * argument.
 */
package io.lanrara.core.setting.workflow.claim.type;

import io.lanrara.common.enumeration.EnumType;

public class ClaimProcessorType extends EnumType<ClaimProcessorType> {

    public static final ClaimProcessorType CANCEL_REQUEST = new ClaimProcessorType(100, "CANCEL_REQUEST", "Cancel request", "취소 요청", "global.type.claim.processor.type.cancel.request");
    public static final ClaimProcessorType RETURN_REQUEST = new ClaimProcessorType(200, "RETURN_REQUEST", "Return request", "반품 요청", "global.type.claim.processor.type.return.request");

    public ClaimProcessorType(int order, String type, String friendlyType, String description, String messageKey) {
        super(order, type, friendlyType, description, messageKey);
    }
}
