package unnamed;

import java.lang.reflect.InvocationTargetException;

/** Passes a value taken from a {@link Clock} through a reflected static method and stores the result. */
public final class ReflectiveLongSetter extends ReflectiveCall {

  public final Clock source;

  public long lastValue;


  public ReflectiveLongSetter(SessionContext sessionContext, String className, String methodName, Signals.Listener listener, int threshold, int count, Clock source) {
    // Passes 53 in place of count.
    super(sessionContext, className, methodName, listener, threshold, 53);
    this.source = source;
    if (source != null) {
      // The clock is read once, here; apply always passes this same value.
      this.lastValue = source.now();
    }
  }

  @Override
  public final void apply() throws IllegalAccessException, InvocationTargetException {

    if (source != null) {
      // The receiver is null because the method is static; the result is cast to Long.
      target.setValue((Long)method.invoke(null, new Object[]{Long.valueOf(lastValue)}));
    }
  }
}
