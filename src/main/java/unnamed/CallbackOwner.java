/*
 * Holds one optional no-argument callback; the static getter returns it, possibly null.
 */
package unnamed;

public class CallbackOwner {
    public interface Callback {
        void invoke();
    }

    public Callback callback;

    public static Callback getCallback(CallbackOwner owner) {
        return owner.callback;
    }
}
