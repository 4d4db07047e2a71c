/*
 * Callback receiving an app event's name and info string.
 */
package unnamed;

public interface AppEventReceiver {
    void onAppEvent(String name, String info);
}
