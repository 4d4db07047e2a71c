/*
 * Keeps the given set of ExternalEvent providers as is, without copying it.
 */
package unnamed;

import java.util.Set;

public final class ExternalEventSet {
    public final Set<ElementProvider<ExternalEvent>> events;

    public ExternalEventSet(Set<ElementProvider<ExternalEvent>> events) {
        this.events = events;
    }
}
