/*
 * Lists the fulfillment workflow steps as EnumType constants ordered 100 to 800, each optionally
 * tied to a webhook endpoint. FulfillmentSeed carries one of these and FulfillmentExtensionHandler
 * receives one. getEndpointType() returns the linked FulfillmentEndpointType constant, or null for
 * steps without one.
 */
package io.lanrara.core.workflow.fulfillment.type;

import io.lanrara.common.enumeration.EnumType;
import io.lanrara.common.webhook.event.type.WebhookEndpointType;
import io.lanrara.core.webhook.event.type.FulfillmentEndpointType;

import lombok.Getter;

/**
 * One type per fulfillment processor; those with an endpoint type raise its webhook on completion.
 */
public class FulfillmentWorkflowType extends EnumType<FulfillmentWorkflowType> {

    /**
     * REQUEST through CANCEL pass null, so getEndpointType() returns null for them, and a caller
     * building a WebhookCoreEvent from one gets a null endpoint type unless it checks first.
     */
    public static final FulfillmentWorkflowType REQUEST = new FulfillmentWorkflowType(100, "REQUEST", "Request", "출고 요청", "global.type.fulfillment.workflow.type.request", null);
    public static final FulfillmentWorkflowType APPROVE = new FulfillmentWorkflowType(200, "APPROVE", "Approve", "출고 승인", "global.type.fulfillment.workflow.type.approve", null);
    public static final FulfillmentWorkflowType REJECT = new FulfillmentWorkflowType(300, "REJECT", "Reject", "출고 거절", "global.type.fulfillment.workflow.type.reject", null);
    public static final FulfillmentWorkflowType REVERT = new FulfillmentWorkflowType(400, "REVERT", "Revert", "출고 되돌림", "global.type.fulfillment.workflow.type.revert", null);
    public static final FulfillmentWorkflowType CANCEL = new FulfillmentWorkflowType(500, "CANCEL", "Cancel", "출고 취소", "global.type.fulfillment.workflow.type.cancel", null);
    /**
     * These three read FulfillmentEndpointType constants during static initialization, which makes
     * the JVM initialize that class first; it never refers back to this class, so no constant is
     * seen as null.
     */
    public static final FulfillmentWorkflowType FULFILL = new FulfillmentWorkflowType(600, "FULFILL", "Fulfill", "출고 완료", "global.type.fulfillment.workflow.type.fulfill", FulfillmentEndpointType.FULFILLMENT_FULFILLED);
    public static final FulfillmentWorkflowType DELIVERY = new FulfillmentWorkflowType(700, "DELIVERY", "Delivery", "배송 완료", "global.type.fulfillment.workflow.type.delivery", FulfillmentEndpointType.FULFILLMENT_DELIVERED);
    public static final FulfillmentWorkflowType COMPLETE = new FulfillmentWorkflowType(800, "COMPLETE", "Complete", "구매 확정", "global.type.fulfillment.workflow.type.complete", FulfillmentEndpointType.FULFILLMENT_COMPLETED);

    /**
     * Final and set only in the constructor, so each constant's endpoint link never changes after
     * class initialization.
     */
    @Getter
    private final WebhookEndpointType endpointType;

    public FulfillmentWorkflowType(int order, String type, String friendlyType, String description, String messageKey, WebhookEndpointType endpointType) {
        super(order, type, friendlyType, description, messageKey);
        this.endpointType = endpointType;
    }
}
