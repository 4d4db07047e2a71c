/*
 * Supplies a new ImmutableEventSet on every get call, built from whatever set the held SetSupplier
 * returns at that moment; create is a static shortcut for the constructor.
 */
package unnamed;

import java.util.Set;

public final class EventSetFactory implements ValueProvider {

  public final SetSupplier<Set<ElementProvider<PlayEvent>>> provider;


  public EventSetFactory(SetSupplier<Set<ElementProvider<PlayEvent>>> provider) {

    this.provider = provider;
  }

  public static EventSetFactory create(SetSupplier<Set<ElementProvider<PlayEvent>>> provider) {

    return new EventSetFactory(provider);
  }


  @Override
  public final Object get() {
    return new ImmutableEventSet(provider.get());
  }
}
