/*
 * Forwards interface calls on the JDK proxy to a copy of the handler list, sorted by ascending
 * priority with ties kept in registration order. A handler's exception is unwrapped and rethrown,
 * and isEnabled on the proxy always answers true.
 */
package org.dalnovan.common.extension;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Calls the enabled handlers in priority order: HANDLED stops there, HANDLED_CONTINUE goes on and
 * is the answer when none stops, otherwise NOT_HANDLED.
 */
public class ExtensionManager<T extends ExtensionHandler> {

    private final List<Registration<T>> handlers = new ArrayList<>();
    private final T proxy;

    public ExtensionManager(Class<T> handlerType) {
        proxy = handlerType.cast(Proxy.newProxyInstance(handlerType.getClassLoader(), new Class<?>[] {handlerType},
                (p, method, args) -> method.getDeclaringClass() == Object.class ? method.invoke(this, args) : call(method, args)));
    }

    public T getProxy() {
        return proxy;
    }

    public synchronized void registerHandler(T handler, int priority) {
        handlers.add(new Registration<>(handler, priority));
        handlers.sort(Comparator.comparingInt(r -> r.priority));
    }

    private Object call(Method method, Object[] args) throws Throwable {
        if (method.getName().equals("isEnabled")) {
            return true;
        }
        ExtensionResultStatusType answer = ExtensionResultStatusType.NOT_HANDLED;
        for (Registration<T> registration : new ArrayList<>(handlers)) {
            if (!registration.handler.isEnabled()) {
                continue;
            }
            Object status;
            try {
                status = method.invoke(registration.handler, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            if (status == ExtensionResultStatusType.HANDLED) {
                return status;
            }
            if (status == ExtensionResultStatusType.HANDLED_CONTINUE) {
                answer = ExtensionResultStatusType.HANDLED_CONTINUE;
            }
        }
        return answer;
    }

    private static class Registration<T> {
        private final T handler;
        private final int priority;

        Registration(T handler, int priority) {
            this.handler = handler;
            this.priority = priority;
        }
    }
}
