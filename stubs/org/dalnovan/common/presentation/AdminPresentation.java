// Stand-in: admin console presentation metadata; inert here, as the admin console is not rebuilt.
package org.dalnovan.common.presentation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.dalnovan.common.presentation.client.SupportedFieldType;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface AdminPresentation {

    String friendlyName() default "";

    int order() default 99999;

    int gridOrder() default 9999;

    boolean prominent() default false;

    RequiredOverride requiredOverride() default RequiredOverride.IGNORED;

    boolean readOnly() default false;

    String broadleafEnumeration() default "";

    SupportedFieldType fieldType() default SupportedFieldType.UNKNOWN;
}
