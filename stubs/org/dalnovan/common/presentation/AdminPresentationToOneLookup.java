// Stand-in: admin console presentation metadata; inert here, as the admin console is not rebuilt.
package org.dalnovan.common.presentation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface AdminPresentationToOneLookup {

    String lookupDisplayProperty() default "";
}
