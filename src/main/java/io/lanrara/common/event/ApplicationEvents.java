/*
 * Bridges static callers to Spring's event publisher: the context injects its publisher into this
 * bean, which stores it in a static field that publish then uses.
 */
package io.lanrara.common.event;

import org.springframework.context.ApplicationEventPublisher;
import org.springframework.context.ApplicationEventPublisherAware;
import org.springframework.stereotype.Component;

/**
 * Gives static event raisers the context's publisher.
 */
@Component
public class ApplicationEvents implements ApplicationEventPublisherAware {

    private static ApplicationEventPublisher publisher;

    @Override
    public void setApplicationEventPublisher(ApplicationEventPublisher applicationEventPublisher) {
        publisher = applicationEventPublisher;
    }

    /**
     * Works only after the context has created this bean and set the field.
     */
    public static void publish(Object event) {
        publisher.publishEvent(event);
    }
}
