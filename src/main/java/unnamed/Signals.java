package unnamed;

import java.lang.reflect.Method;

/** A value read through reflection. */
public final class Signals {
    public interface Listener {
    }

    public Long value;

    public void setValue(Long value) {
        this.value = value;
    }

    /** The first method of that name in that class, or null when either is missing. */
    public static Method findMethod(String className, String methodName) {
        try {
            for (Method method : Class.forName(className).getDeclaredMethods()) {
                if (method.getName().equals(methodName)) {
                    method.setAccessible(true);
                    return method;
                }
            }
        } catch (ClassNotFoundException e) {
            AppLog.error("Missing class " + className);
        }
        return null;
    }
}
