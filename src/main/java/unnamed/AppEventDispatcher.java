/*
 * Fans each logged event out to the receivers held by the ListenerSet base, wrapping the name and
 * info in one AppEventMessage per call.
 */
package unnamed;

import java.util.Set;

/**
 * Forwards app events to every registered {@link AppEventReceiver}.
 */
public final class AppEventDispatcher extends ListenerSet<AppEventReceiver> implements AppEventListener {


  public AppEventDispatcher(Set<ElementProvider<AppEventReceiver>> elems) {
    super(elems);
  }

  @Override
  public final synchronized void logEvent(final String name, final String info) {
    // The method is synchronized on the dispatcher, so concurrent calls deliver their messages one
    // at a time.
    forEachListener(new AppEventMessage(name, info));
  }
}
