/*
 * Keeps a group of Disposable items that are disposed together once; after that, anything added is
 * disposed at once instead of stored. The volatile disposed flag is read without the lock as a
 * fast path and checked again inside synchronized blocks. The set is created on the first add.
 * dispose takes the set out under the lock and disposes its items outside it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class DisposableGroup implements Disposable {

    /**
     * The set of disposables.
     */
    public Set<Disposable> disposables;
    /**
     * The disposable flag; if true no more disposables can be added.
     */
    public volatile boolean disposed;

    /**
     * Disposes each item in the collection, then rethrows any errors collected.
     */
    public static void disposeAll(Collection<Disposable> set) {
        // A null collection means nothing was ever added, so there is nothing to dispose.
        if (set == null) {
            return;
        }
        List<Throwable> errors = null;
        // Each item is disposed even when earlier ones threw. The failures are collected and
        // handed to ThrowableUtils.throwIfAny afterwards, and the list stays null when none
        // failed.
        for (Disposable item : set) {
            try {
                item.dispose();
            } catch (Throwable ex) {
                if (errors == null) {
                    errors = new ArrayList();
                }
                errors.add(ex);
            }
        }
        ThrowableUtils.throwIfAny(errors);
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }

    @Override
    public void dispose() {
        if (!disposed) {
            Set<Disposable> set;
            synchronized (this) {
                if (disposed) {
                    return;
                }
                disposed = true;
                // The set is detached under the lock, so a concurrent add or remove sees disposed
                // and cannot reach it while its items are disposed.
                set = disposables;
                disposables = null;
            }
            disposeAll(set);
        }
    }

    public void add(Disposable d) {
        // An item that reports itself disposed is neither stored nor disposed again.
        if (d.isDisposed()) {
            return;
        }
        if (!disposed) {
            synchronized (this) {
                if (!disposed) {
                    if (disposables == null) {
                        // HashSet storage means that adding the same item twice keeps one entry.
                        disposables = new HashSet(4);
                    }
                    disposables.add(d);
                    return;
                }
            }
        }
        // Reached only when the group is already disposed, so the late item does not outlive it.
        d.dispose();
    }

    public void remove(Disposable d) {
        if (!disposed) {
            boolean removed = false;
            synchronized (this) {
                if (disposed) {
                    return;
                } else if (disposables == null) {
                    return;
                } else {
                    removed = disposables.remove(d);
                }
            }
            // The item is disposed only when it was in the set; removing an unknown item does
            // nothing.
            if (removed) {
                d.dispose();
            }
        }
    }
}
