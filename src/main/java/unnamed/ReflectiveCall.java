/*
 * Subclasses implement apply. The constructor looks the method up once through Signals.findMethod
 * and keeps the context and listener alongside it.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/** Calls a static method, found by name, and keeps what it returns in target. */
public abstract class ReflectiveCall {
    public final SessionContext sessionContext;
    public final Signals.Listener listener;
    public final Signals target = new Signals();
    public final Method method;

    public ReflectiveCall(SessionContext sessionContext, String className, String methodName, Signals.Listener listener, int threshold, int count) {
        this.sessionContext = sessionContext;
        this.listener = listener;
        // findMethod returns null when the class is missing or has no method of that name, so
        // method can be null here.
        this.method = Signals.findMethod(className, methodName);
    }

    public abstract void apply() throws IllegalAccessException, InvocationTargetException;
}
