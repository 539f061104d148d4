/*
 * Removes cache entries whose keys the repository reports as stale, under the store's write lock.
 * When the store ends up empty, it emits EmptyState, and it reports whether anything was removed.
 * applyFilter delegates to removeStaleEntries. subscribe wraps a RemovalTask for the same store in
 * a ModelLookup, and timeoutEmpty always returns the empty result.
 */
package com.belrorix.camerakit.internal;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class StaleEntryRemover implements FilterApplicator {

    public final EntryStore store;

    @Override
    public final Object applyFilter(FilterRequest request) {
        // The request argument is not read; the result depends only on the store.
        return (Boolean) removeStaleEntries((Object) request);
    }

    @Override
    public final Object removeStaleEntries(Object obj) {
        EntryStore store = this.store;
        ReentrantReadWriteLock reentrantReadWriteLock = store.lock;
        ReentrantReadWriteLock.ReadLock readLock = reentrantReadWriteLock.readLock();
        int i = 0;
        // Read locks held by this thread are released before taking the write lock and restored afterwards.
        int readHoldCount = reentrantReadWriteLock.getWriteHoldCount() == 0 ? reentrantReadWriteLock.getReadHoldCount() : 0;
        for (int i2 = 0; i2 < readHoldCount; i2++) {
            readLock.unlock();
        }
        ReentrantReadWriteLock.WriteLock writeLock = reentrantReadWriteLock.writeLock();
        writeLock.lock();
        try {
            boolean hasRemoved;
            Iterable entries = store.entries();
            HashSet keys = new HashSet<>();
            for (CacheEntry entry : (Iterable<CacheEntry>) entries) {
                keys.add(entry.key);
            }
            // The keys of every current entry are sent to the repository, which returns the subset
            // to remove.
            Collection removed = (Set) store.repository.keys().filterStale(keys);
            EntryStore.removeAll(store, removed);
            // Checked after the removal, so EmptyState is emitted whenever the store is left
            // empty, even when nothing was removed in this call.
            if (store.entries().isEmpty()) {
                store.stateSink.emit(EmptyState.INSTANCE);
            }
            if (true ^ removed.isEmpty()) {
                hasRemoved = true;
            } else {
                hasRemoved = false;
            }
            return Boolean.valueOf(hasRemoved);
        } finally {
            // The read holds are taken again before the write lock is released. Downgrading in
            // this order is allowed and leaves no gap in which the thread holds no lock.
            while (i < readHoldCount) {
                readLock.lock();
                i++;
            }
            writeLock.unlock();
        }
    }

    public StaleEntryRemover(EntryStore store) {
        this.store = store;
    }

    @Override
    public final ModelLookup subscribe(Object input, NoArgCallback onStarted, Function12 onFinished) {
        Preconditions2.checkNotNull(onStarted, "onStarted");
        Preconditions2.checkNotNull(onFinished, "onFinished");
        // onStarted and the input are only checked or ignored; the task receives only the store
        // and onFinished.
        return ModelLookup.create(new RemovalTask(this.store, onFinished));
    }

    @Override
    public final EventStream timeoutEmpty(long timeout, TimeUnit unit) {
        Preconditions2.checkNotNull(unit, "timeUnit");
        // The timeout and unit do not change the result.
        return EmptyResult.INSTANCE;
    }
}
