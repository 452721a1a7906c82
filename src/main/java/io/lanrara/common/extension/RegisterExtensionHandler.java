/*
 * Class annotation that also makes the class a component. AnnotationRegistrar later passes the
 * bean to the named ExtensionManager bean with this priority, or 1000 when it is left out.
 */
package io.lanrara.common.extension;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.stereotype.Component;

/**
 * Makes the class a bean and registers it with the extension manager bean named by manager.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Component
public @interface RegisterExtensionHandler {

    String manager();

    int priority() default 1000;
}
