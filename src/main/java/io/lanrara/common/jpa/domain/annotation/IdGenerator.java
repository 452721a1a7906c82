/*
 * Field annotation read at runtime. IdGeneratorListener checks only whether it is present, so its
 * value and columnName are not read there.
 */
package io.lanrara.common.jpa.domain.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The marked id field gets a generated value when the entity is persisted (IdGeneratorListener).
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface IdGenerator {

    String value();

    String columnName() default "";
}
