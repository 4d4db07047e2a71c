package unnamed;

import java.util.Set;

/** Holds the providers of a set of listeners and hands a call to each of them. */
public class ListenerSet<T> {
    public final Set<ElementProvider<T>> elements;

    public ListenerSet(Set<ElementProvider<T>> elements) {
        this.elements = elements;
    }

    public final void forEachListener(Consumer call) {
        for (ElementProvider<T> element : elements) {
            call.accept(element.get());
        }
    }
}
