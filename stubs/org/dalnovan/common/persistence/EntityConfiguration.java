package org.dalnovan.common.persistence;

import org.springframework.stereotype.Component;

/**
 * Makes entity instances by interface name: the implementation is the interface name + "Impl".
 */
@Component("blEntityConfiguration")
public class EntityConfiguration {

    public Object createEntityInstance(String interfaceName) {
        try {
            return Class.forName(interfaceName + "Impl").getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("No entity implementation for " + interfaceName, e);
        }
    }
}
