/*
 * Callback taking an event's name and an info string.
 */
package unnamed;

public interface AppEventListener {
    void logEvent(String name, String info);
}
