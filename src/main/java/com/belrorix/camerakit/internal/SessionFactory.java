/*
 * Holds disposables in insertion order and disposes them together. The volatile disposed flag is
 * read once without the lock and checked again inside it, so calls on a disposed container skip
 * the lock. Once disposed, the set is null for good. clear empties the set but keeps the container
 * usable. Each batch is disposed after the lock is released.
 */
package com.belrorix.camerakit.internal;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * A container of disposables that disposes them all at once. A disposable added after the
 * container was disposed is disposed at once. remove disposes what it takes out; delete does not.
 */
public final class SessionFactory implements Disposable {
    public volatile boolean disposed;
    private Set resources;

    public SessionFactory() {
    }

    /**
     * A null element throws here; this constructor always creates the set, while the no-argument
     * one leaves it null until the first add.
     */
    public SessionFactory(Disposable... disposables) {
        resources = new LinkedHashSet();
        for (Disposable disposable : disposables) {
            Preconditions2.checkNotNull(disposable, "A Disposable in the disposables array is null");
            resources.add(disposable);
        }
    }

    public boolean add(Disposable disposable) {
        Preconditions2.checkNotNull(disposable, "disposable is null");
        if (!disposed) {
            synchronized (this) {
                if (!disposed) {
                    // Created lazily, because the no-argument constructor and clear both leave the
                    // set null.
                    if (resources == null) {
                        resources = new LinkedHashSet();
                    }
                    // Adding a disposable that is already held keeps a single entry but still
                    // returns true.
                    resources.add(disposable);
                    return true;
                }
            }
        }
        // Reached only once the container is disposed: the late disposable is disposed here and
        // false is returned.
        disposable.dispose();
        return false;
    }

    public boolean remove(Disposable disposable) {
        // Only a disposable that was actually held is disposed; one not held, or any after
        // dispose, is left alone and false returned.
        if (delete(disposable)) {
            disposable.dispose();
            return true;
        }
        return false;
    }

    public boolean delete(Disposable disposable) {
        Preconditions2.checkNotNull(disposable, "disposable is null");
        if (disposed) {
            return false;
        }
        synchronized (this) {
            if (disposed || resources == null) {
                return false;
            }
            return resources.remove(disposable);
        }
    }

    public void clear() {
        if (disposed) {
            return;
        }
        Set current;
        synchronized (this) {
            if (disposed) {
                return;
            }
            current = resources;
            resources = null;
        }
        // Unlike dispose, this leaves disposed false, so later adds are stored in a new set.
        disposeAll(current);
    }

    public int size() {
        synchronized (this) {
            return resources == null ? 0 : resources.size();
        }
    }

    @Override
    public void dispose() {
        if (disposed) {
            return;
        }
        Set current;
        synchronized (this) {
            if (disposed) {
                return;
            }
            // Set under the lock before the set is taken, so a racing add either lands in the
            // taken set or sees disposed and disposes its argument itself.
            disposed = true;
            current = resources;
            resources = null;
        }
        disposeAll(current);
    }

    public void shutdown() {
        dispose();
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }

    private static void disposeAll(Set disposables) {
        if (disposables == null) {
            return;
        }
        List errors = null;
        // Each disposable is still disposed when earlier ones throw; throwIfFatal runs first on
        // every failure.
        for (Object disposable : disposables) {
            try {
                ((Disposable) disposable).dispose();
            } catch (Throwable error) {
                ErrorReporter.throwIfFatal(error);
                if (errors == null) {
                    errors = new ArrayList();
                }
                errors.add(error);
            }
        }
        if (errors != null) {
            // Only the first collected failure is thrown, as it is if it is a RuntimeException and
            // wrapped otherwise; with failures A then B, A is thrown and B is dropped.
            Throwable first = (Throwable) errors.get(0);
            if (first instanceof RuntimeException) {
                throw (RuntimeException) first;
            }
            throw new RuntimeException(first);
        }
    }
}
