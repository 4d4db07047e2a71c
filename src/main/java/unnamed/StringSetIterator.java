/*
 * Walks the strings that StringSetHolder.getStrings returns for the source, fetched once in the
 * constructor. Removal is refused with UnsupportedOperationException.
 */
package unnamed;

import java.util.Iterator;

public final class StringSetIterator implements Iterator {
    public final StringSetHolder     source;
    public       Iterator<String>    iterator;

    public StringSetIterator(StringSetHolder source) {
        this.source = source;
        iterator = StringSetHolder.getStrings(this.source).iterator();
    }

    @Override
    public final boolean hasNext() {
        return iterator.hasNext();
    }

    @Override
    public final Object next() {
        return iterator.next();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
