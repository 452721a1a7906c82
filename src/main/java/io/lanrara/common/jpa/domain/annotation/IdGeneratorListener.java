/*
 * Before each persist, assigns ids to every null @IdGenerator field declared on the entity's class
 * or any of its superclasses. All ids come from one static counter shared by every entity in the
 * JVM.
 */
package io.lanrara.common.jpa.domain.annotation;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicLong;

import javax.persistence.PrePersist;

/**
 * Default entity listener (META-INF/orm.xml): gives an @IdGenerator field without a value a new
 * id, increasing and time-based so that ids stay unique across restarts.
 */
public class IdGeneratorListener {

    private static final AtomicLong LAST = new AtomicLong();

    @PrePersist
    public void generateId(Object entity) throws IllegalAccessException {
        for (Class<?> c = entity.getClass(); c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(IdGenerator.class)) {
                    field.setAccessible(true);
                    if (field.get(entity) == null) {
                        // The atomic update takes the larger of last plus one and the current
                        // millisecond, so ids strictly increase even within one millisecond: at
                        // time 1000, two persists get 1000 and then 1001. The value set is a Long,
                        // so the field must accept one; a primitive long field reads 0, never
                        // null, and is skipped.
                        field.set(entity, LAST.updateAndGet(last -> Math.max(last + 1, System.currentTimeMillis())));
                    }
                }
            }
        }
    }
}
