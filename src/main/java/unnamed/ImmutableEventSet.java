/*
 * Keeps a read-only view of the given provider set, so later changes to that set still show
 * through.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;

public final class ImmutableEventSet {
    public final Set<ElementProvider<PlayEvent>> events;

    public ImmutableEventSet(Set<ElementProvider<PlayEvent>> events) {
        this.events = Collections.unmodifiableSet(events);
    }
}
