/*
 * Wires annotated beans together once every singleton exists. First, each @RegisterActivity bean
 * is added to one SequenceProcessor per processor name, and those processors are then registered
 * as singletons under that name. After that, each @RegisterExtensionHandler bean is handed to the
 * ExtensionManager bean its annotation names. Spring calls setApplicationContext before
 * afterSingletonsInstantiated, so the stored context is ready when registration runs.
 */
package io.lanrara.common.config;

import io.lanrara.common.extension.RegisterExtensionHandler;
import io.lanrara.common.workflow.Activity;
import io.lanrara.common.workflow.RegisterActivity;

import java.util.Map;
import java.util.TreeMap;

import org.dalnovan.common.extension.ExtensionHandler;
import org.dalnovan.common.extension.ExtensionManager;
import org.dalnovan.common.workflow.SequenceProcessor;
import org.dalnovan.common.workflow.state.RollbackHandler;
import org.springframework.beans.factory.SmartInitializingSingleton;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.stereotype.Component;

/**
 * Adds each @RegisterActivity bean to the processors it names (registered as beans by processor
 * name) and each @RegisterExtensionHandler bean to its manager, in priority order.
 */
@Component
public class AnnotationRegistrar implements ApplicationContextAware, SmartInitializingSingleton {

    private ConfigurableApplicationContext context;

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) {
        // Kept as the configurable kind because registerSingleton below needs the bean factory
        // that only such a context exposes.
        this.context = (ConfigurableApplicationContext) applicationContext;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void afterSingletonsInstantiated() {
        // A TreeMap, so the new processor beans are registered in processor-name order.
        Map<String, SequenceProcessor> processors = new TreeMap<>();
        for (String name : context.getBeanNamesForAnnotation(RegisterActivity.class)) {
            Activity<?> activity = context.getBean(name, Activity.class);
            for (RegisterActivity.Activity registration : context.findAnnotationOnBean(name, RegisterActivity.class).activities()) {
                // An empty name, the annotation default, means no handler. When several
                // registrations of one bean name handlers, each sets it on the same activity bean
                // and the last one wins.
                if (!registration.rollbackHandler().isEmpty()) {
                    activity.setRollbackHandler(context.getBean(registration.rollbackHandler(), RollbackHandler.class));
                }
                // One processor per name, created on first use and shared by every activity that
                // names it; the priority passed here orders the activity inside that processor.
                processors.computeIfAbsent(registration.processor(), processor -> new SequenceProcessor()).addActivity(activity, registration.priority());
            }
        }
        // Registering a name that is already bound to a singleton makes Spring throw
        // IllegalStateException.
        processors.forEach(context.getBeanFactory()::registerSingleton);
        for (String name : context.getBeanNamesForAnnotation(RegisterExtensionHandler.class)) {
            RegisterExtensionHandler registration = context.findAnnotationOnBean(name, RegisterExtensionHandler.class);
            // The manager is looked up by bean name and must already exist as an ExtensionManager
            // bean.
            context.getBean(registration.manager(), ExtensionManager.class)
                    .registerHandler(context.getBean(name, ExtensionHandler.class), registration.priority());
        }
    }
}
