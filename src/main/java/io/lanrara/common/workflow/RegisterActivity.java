/*
 * Class annotation whose value becomes the component's bean name. Each nested Activity entry names
 * a processor bean, a priority within it and an optional rollback handler bean; an empty name
 * means none. The empty target list allows the nested annotation only inside activities.
 */
package io.lanrara.common.workflow;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.stereotype.Component;

/**
 * Makes the class a bean named value and adds it to each processor named in activities.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Component
public @interface RegisterActivity {

    String value();

    Activity[] activities();

    @Retention(RetentionPolicy.RUNTIME)
    @Target({})
    @interface Activity {

        String processor();

        int priority();

        String rollbackHandler() default "";
    }
}
