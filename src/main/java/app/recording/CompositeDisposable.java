/*
 * Collects disposables in a lazily created ObjectHashSet and disposes them all at most once. Add
 * and remove take the object's lock, with an unlocked volatile check first. Dispose swaps the set
 * out under the lock and disposes its entries after releasing it. Anything added after disposal is
 * disposed immediately instead of stored.
 */
package app.recording;

import com.belrorix.camerakit.support.media.recording.internal.CompositeException;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class CompositeDisposable implements Disposable, Listener {
    public volatile boolean disposed;
    public ObjectHashSet set;

    @Override
    public final boolean remove(Disposable disposable) {
        Objects.requireNonNull(disposable, "disposable is null");
        // The unlocked check is only a shortcut; it is repeated under the lock because another
        // thread may dispose in between.
        if (disposed) {
            return false;
        }
        synchronized (this) {
            if (disposed) {
                return false;
            }
            ObjectHashSet objectHashSet = this.set;
            if (objectHashSet == null) {
                return false;
            }
            Object[] keys = objectHashSet.keys;
            int mask = objectHashSet.mask;
            // The mixing must match ObjectHashSet.add, or lookups start probing from the wrong
            // slot.
            int hash = disposable.hashCode() * -1640531527;
            int index = (hash ^ hash >>> 16) & mask;
            Object current = keys[index];
            if (current == null) {
                return false;
            }
            // Probe forward until the entry is found or an empty slot ends the chain
            while (!current.equals(disposable)) {
                index = index + 1 & mask;
                current = keys[index];
                if (current == null) {
                    return false;
                }
            }
            // The size drops as soon as the entry is found; clearing its slot happens in the shift
            // loop below.
            objectHashSet.size--;
            // Shift the following entries back so that their probe chains stay intact
            while (true) {
                int next = index + 1;
                while (true) {
                    next &= mask;
                    Object entry = keys[next];
                    if (entry == null) {
                        // An empty slot ends the probe chain, so the current gap can simply be
                        // cleared.
                        keys[index] = null;
                        return true;
                    }
                    int entryHash = entry.hashCode() * -1640531527;
                    int home = (entryHash ^ entryHash >>> 16) & mask;
                    // An entry moves into the gap only when its home slot lies cyclically outside
                    // the range after the gap up to its own slot; with mask 15, gap 3, an entry at
                    // 4 with home 2 moves, one with home 4 stays.
                    if (index <= next ? index >= home || home > next : index >= home && home > next) {
                        keys[index] = entry;
                        index = next;
                        // The moved entry's old slot becomes the new gap, and scanning restarts
                        // from the slot after it.
                        break;
                    }
                    next++;
                }
            }
        }
    }

    @Override
    public final void dispose() {
        // The double check under the lock ensures only one caller takes the set and disposes it.
        if (this.disposed) {
            return;
        }
        ObjectHashSet objectHashSet;
        synchronized (this) {
            if (this.disposed) {
                return;
            }
            this.disposed = true;
            objectHashSet = this.set;
            // Clearing the field makes later remove calls find nothing.
            this.set = null;
        }
        // Entries are disposed outside the lock, so their dispose code never runs while this
        // object's monitor is held.
        disposeAll(objectHashSet);
    }

    /**
     * Disposes every entry even when some throw, collecting failures: one is rethrown through
     * ExceptionHelper.wrap, several as a CompositeException.
     */
    public static void disposeAll(ObjectHashSet objectHashSet) {
        if (objectHashSet == null) {
            return;
        }
        Object[] keys = objectHashSet.keys;
        List arrayList = null;
        for (Object disposable : keys) {
            // Empty slots are null, so the instanceof check skips them.
            if (disposable instanceof Disposable) {
                try {
                    ((Disposable) disposable).dispose();
                } catch (Throwable t) {
                    Exceptions.throwIfFatal(t);
                    if (arrayList == null) {
                        arrayList = new ArrayList();
                    }
                    arrayList.add(t);
                }
            }
        }
        if (arrayList != null) {
            if (arrayList.size() == 1) {
                throw ExceptionHelper.wrap((Throwable) arrayList.get(0));
            }
            throw new CompositeException(arrayList);
        }
    }

    @Override
    public final boolean add(Disposable disposable) {
        Objects.requireNonNull(disposable, "disposable is null");
        if (!this.disposed) {
            synchronized (this) {
                if (!this.disposed) {
                    ObjectHashSet objectHashSet = this.set;
                    if (objectHashSet == null) {
                        objectHashSet = new ObjectHashSet();
                        this.set = objectHashSet;
                    }
                    objectHashSet.add(disposable);
                    return true;
                }
            }
        }
        // A disposable offered after disposal is disposed right away and reported as not added.
        disposable.dispose();
        return false;
    }

    @Override
    public final boolean removeAndDispose(Disposable disposable) {
        // Disposal happens only for an entry that was actually present.
        if (remove(disposable)) {
            disposable.dispose();
            return true;
        }
        return false;
    }
}
