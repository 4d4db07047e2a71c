/*
 * Builds a new ExternalEventSet around the set that the held SetSupplier returns each time get is
 * called; the static create method only forwards to the constructor.
 */
package unnamed;

import java.util.Set;

public final class ExternalEventSetFactory implements ValueProvider {

    public final SetSupplier<Set<ElementProvider<ExternalEvent>>> provider;

    public ExternalEventSetFactory(SetSupplier<Set<ElementProvider<ExternalEvent>>> provider) {
        this.provider = provider;
    }

    public static ExternalEventSetFactory create(SetSupplier<Set<ElementProvider<ExternalEvent>>> element) {
        return new ExternalEventSetFactory(element);
    }

    @Override
    public final Object get() {

        return new ExternalEventSet(provider.get());
    }
}
