/*
 * Open-ended enumeration base. Each constant is an ordinary instance whose constructor files it in
 * a static registry, keyed first by its runtime class and then by its type key, and getInstance
 * looks constants up by class and key. Equality and hashing go by class and key, not identity, so
 * a deserialized copy equals the registered constant.
 */
package io.lanrara.common.enumeration;

import java.io.Serializable;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Extensible enumeration: each instance registers itself under its class and type key.
 */
public class EnumType<T> implements Serializable {

    private static final Map<Class<?>, Map<String, EnumType<?>>> TYPES = new ConcurrentHashMap<>();

    protected int order;
    protected String type;
    protected String friendlyType;
    protected String description;
    protected String messageKey;

    public EnumType(int order, String type, String friendlyType, String description, String messageKey) {
        this.order = order;
        this.type = type;
        this.friendlyType = friendlyType;
        this.description = description;
        this.messageKey = messageKey;
        // putIfAbsent keeps the first instance for a key, so a later one with the same class and
        // key is built but never returned by getInstance. Registration uses the runtime class, so
        // a subclass instance is found only under the subclass.
        TYPES.computeIfAbsent(getClass(), c -> new ConcurrentHashMap<>()).putIfAbsent(type, this);
    }

    @SuppressWarnings("unchecked")
    public static <E extends EnumType> E getInstance(Class<E> cls, String type) {
        try {
            // Forcing class initialization runs the subclass's static constant initializers, so
            // its constants are registered even if nothing has touched that class yet.
            Class.forName(cls.getName(), true, cls.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        Map<String, EnumType<?>> types = TYPES.get(cls);
        // An unknown class, a null key or an unknown key all give null.
        return types == null || type == null ? null : (E) types.get(type);
    }

    public int getOrder() {
        return order;
    }

    public String getType() {
        return type;
    }

    public String getFriendlyType() {
        return friendlyType;
    }

    public String getDescription() {
        return description;
    }

    public String getMessageKey() {
        return messageKey;
    }

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && Objects.equals(type, ((EnumType<?>) o).type);
    }

    @Override
    public int hashCode() {
        return Objects.hash(getClass(), type);
    }

    @Override
    public String toString() {
        return type;
    }
}
