/*
 * Extensible enum for webhook endpoints that also carries a target class name and a list of field
 * groups, and that puts a fixed prefix in front of stored message keys.
 */
package io.lanrara.common.webhook.event.type;

import io.lanrara.common.enumeration.EnumType;

import java.util.Arrays;
import java.util.List;

/**
 * A webhook endpoint: the entity class it describes and the field groups sent with it.
 */
public class WebhookEndpointType extends EnumType<WebhookEndpointType> {

    protected String targetClassName;
    protected List<String> fieldGroups;

    public WebhookEndpointType(int order, String type, String friendlyType, String description, String messageKey,
                               String targetClassName, String... fieldGroups) {
        super(order, type, friendlyType, description, messageKey);
        this.targetClassName = targetClassName;
        // A fixed-size list backed by the varargs array; giving no groups yields an empty list.
        this.fieldGroups = Arrays.asList(fieldGroups);
    }

    protected String getPrefix() {
        return "global.type.webhook.endpoint.type.";
    }

    @Override
    public String getMessageKey() {
        // A null key, or one that already has the prefix, is returned unchanged; "order.created"
        // becomes the prefix followed by "order.created". Subclasses may override getPrefix.
        return messageKey == null || messageKey.startsWith(getPrefix()) ? messageKey : getPrefix() + messageKey;
    }

    public String getTargetClassName() {
        return targetClassName;
    }

    public List<String> getFieldGroups() {
        return fieldGroups;
    }
}
