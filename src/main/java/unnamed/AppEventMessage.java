/*
 * Carries one event's name and info to receivers.
 */
package unnamed;

/** One app event, handed to each {@link AppEventReceiver}. */
public final class AppEventMessage implements Consumer {
    public final String name;
    public final String info;

    public AppEventMessage(String name, String info) {
        this.name = name;
        this.info = info;
    }

    @Override
    public final void accept(Object receiver) {
        ((AppEventReceiver) receiver).onAppEvent(name, info);
    }
}
