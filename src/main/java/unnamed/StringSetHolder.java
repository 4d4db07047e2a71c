/*
 * Wraps a string set without copying it; the static getter returns that same set from a holder.
 */
package unnamed;

import java.util.Set;

public final class StringSetHolder {
    public final Set<String> strings;

    public StringSetHolder(Set<String> strings) {
        this.strings = strings;
    }

    public static Set<String> getStrings(StringSetHolder holder) {
        return holder.strings;
    }
}
