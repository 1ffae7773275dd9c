/*
 * Turns a handler object into an instance of a given interface, with every method call on the
 * result going to the handler's invoke.
 */
package boundary;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

public final class BoundaryReflection {
    // The provider hands its objects over as bare handlers; a proxy gives them the interface back.
    public static Object castTo(Class<?> type, Object handler) {
        if (handler == null) {
            return null;
        }
        // A non-null handler that is not an InvocationHandler fails here with ClassCastException.
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (InvocationHandler) handler);
    }
}
