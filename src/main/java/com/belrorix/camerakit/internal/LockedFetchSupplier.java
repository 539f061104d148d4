/*
 * Holding a registry's write lock, checks whether a lens id is among the registry entries. If it
 * is, the id is submitted to the registry's FilterApplicator with a start notifier and a
 * state-updating finish callback, both paired with the write lock; otherwise the result is
 * ModelLookup.just(UnitValue.INSTANCE). Any read holds the calling thread owns are released before
 * locking and restored afterwards.
 */
package com.belrorix.camerakit.internal;

import java.util.Set;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class LockedFetchSupplier implements Supplier2 {
    public final LensRegistry owner;
    public final ValidLensId input;
    public final Supplier onStarted;
    public final Callback onFinished;

    public LockedFetchSupplier(LensRegistry lensRegistry, ValidLensId ValidLensId, Supplier Supplier, Callback callback) {
        this.owner = lensRegistry;
        this.input = ValidLensId;
        this.onStarted = Supplier;
        this.onFinished = callback;
    }

    @Override
    public final Object get() {
        LensRegistry registry = this.owner;
        ValidLensId ValidLensId = this.input;
        Supplier Supplier = this.onStarted;
        Callback callback = this.onFinished;
        Preconditions2.checkParameterNotNull(registry, "this$0");
        Preconditions2.checkParameterNotNull(ValidLensId, "$input");
        Preconditions2.checkParameterNotNull(Supplier, "$onStarted");
        Preconditions2.checkParameterNotNull(callback, "$onFinished");
        ReentrantReadWriteLock reentrantReadWriteLock = registry.lock;
        ReentrantReadWriteLock.ReadLock readLock = reentrantReadWriteLock.readLock();
        int writeHoldCount = reentrantReadWriteLock.getWriteHoldCount();
        // ReentrantReadWriteLock cannot upgrade a read hold, so writeLock.lock() would deadlock
        // while this thread holds read locks; they are all released first, except when the thread
        // already holds the write lock, where reentry is allowed and 0 are dropped.
        int readHoldCount = writeHoldCount == 0 ? reentrantReadWriteLock.getReadHoldCount() : 0;
        for (int i = 0; i < readHoldCount; i++) {
            readLock.unlock();
        }
        ReentrantReadWriteLock.WriteLock writeLock = reentrantReadWriteLock.writeLock();
        writeLock.lock();
        try {
            Set entries = registry.entries();
            if (!entries.isEmpty()) {
                boolean z = false;
                for (Object entry : entries) {
                    if (Preconditions2.areEqual(((LensEntry) entry).id, ValidLensId)) {
                        z = true;
                        break;
                    }
                }
                if (z) {
                    FilterApplicator c = registry.provider.get();
                    ReentrantReadWriteLock.WriteLock writeLock2 = reentrantReadWriteLock.writeLock();
                    Preconditions2.checkExpressionNotNull(writeLock2, "lock.writeLock()");
                    WriteLockedTask writeLockedTask = new WriteLockedTask(writeLock2, new StartedNotifier(Supplier));
                    UnlockingCallback unlockingCallback = new UnlockingCallback(new StateUpdater(registry, ValidLensId, callback), writeLock2);
                    LayerFilterHolder layerFilterHolder = LayerFilters.HOLDER;
                    Object c2 = c.submit(ValidLensId, writeLockedTask, unlockingCallback);
                    return c2;
                }
            }
            // Reached for an empty registry or an unknown id, and no work is submitted.
            return ModelLookup.just(UnitValue.INSTANCE);
        } finally {
            int i2 = 0;
            // Read holds are taken back while the write lock is still held, which the lock permits
            // as a downgrade; e.g. a caller with 2 read holds gets both back before the write lock
            // is released.
            while (i2 < readHoldCount) {
                readLock.lock();
                i2++;
            }
            writeLock.unlock();
        }
    }
}
