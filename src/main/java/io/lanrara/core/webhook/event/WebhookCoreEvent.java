/*
 * Builds a webhook event in steps. event() fixes the endpoint type and payload, addEntity and
 * addAttribute fill two maps keyed by name and return the same event so calls chain, and raise()
 * hands the finished object over for publishing. Fill both maps before raise(), so the published
 * object already carries them.
 */
package io.lanrara.core.webhook.event;

import io.lanrara.common.event.ApplicationEvents;
import io.lanrara.common.webhook.event.type.WebhookEndpointType;

import java.util.LinkedHashMap;
import java.util.Map;

import lombok.Getter;

/**
 * A webhook event for an endpoint type; raise() publishes it as a Spring application event.
 */
@Getter
public class WebhookCoreEvent {

    private final WebhookEndpointType endpointType;
    private final Object payload;
    /**
     * LinkedHashMap keeps entries in insertion order; adding an existing name replaces its value
     * but keeps its first position.
     */
    private final Map<String, Object> entities = new LinkedHashMap<>();
    private final Map<String, Object> attributes = new LinkedHashMap<>();

    protected WebhookCoreEvent(WebhookEndpointType endpointType, Object payload) {
        this.endpointType = endpointType;
        this.payload = payload;
    }

    public static WebhookCoreEvent event(WebhookEndpointType endpointType, Object payload) {
        return new WebhookCoreEvent(endpointType, payload);
    }

    public WebhookCoreEvent addEntity(String name, Object entity) {
        entities.put(name, entity);
        return this;
    }

    public WebhookCoreEvent addAttribute(String name, Object attribute) {
        attributes.put(name, attribute);
        return this;
    }

    public void raise() {
        ApplicationEvents.publish(this);
    }
}
