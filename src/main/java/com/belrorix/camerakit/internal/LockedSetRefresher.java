/*
 * Refreshes a SetCache's set through the cache's current FilterApplicator while the cache's write
 * lock is involved. The synchronous path takes the lock itself, stores the result in the cache and
 * signals when the set ends up empty. The callback path leaves locking to wrappers around the
 * start and finish callbacks. awaitResult returns an empty result at once.
 */
package com.belrorix.camerakit.internal;

import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class LockedSetRefresher implements FilterApplicator {

    public final SetCache cache;

    public LockedSetRefresher(SetCache cache) {
        this.cache = cache;
    }

    @Override
    public Object refreshSet(Object obj) {
        Set input = (Set) obj;
        Preconditions2.checkNotNull(input, "input");
        SetCache setCache = this.cache;
        ReentrantReadWriteLock lock = setCache.lock;
        ReentrantReadWriteLock.ReadLock readLock = lock.readLock();
        int writeHoldCount = lock.getWriteHoldCount();
        int i = 0;
        // A read lock cannot be upgraded, so this thread's read holds are released before writing
        // and taken again afterwards.
        int readHoldCount;
        // A thread that already holds the write lock may take it again, so in that case no read
        // holds are dropped. For example, with no write hold and two read holds, both are released
        // here and two are taken again below.
        if (writeHoldCount == 0) {
            readHoldCount = lock.getReadHoldCount();
        } else {
            readHoldCount = 0;
        }
        for (int j = 0; j < readHoldCount; j++) {
            readLock.unlock();
        }
        ReentrantReadWriteLock.WriteLock writeLock = lock.writeLock();
        writeLock.lock();
        Set result;
        try {
            result = (Set) setCache.applicatorSource.getApplicator().refreshSet(input);
            SetCache.applyResult(setCache, result);
            // The empty check reads the cache after the result is applied, so emptySignal fires on
            // every refresh that leaves the set empty, not only when it changes to empty.
            if (setCache.currentSet().isEmpty()) {
                setCache.emptySignal.emit(EmptyValue.INSTANCE);
            }
        } finally {
            // Read holds are taken again before the write lock is released, which this lock
            // permits. A thread that entered with read holds leaves with them, and no writer can
            // get in between.
            for (; i < readHoldCount; i++) {
                readLock.lock();
            }
            writeLock.unlock();
        }
        return result;
    }

    @Override
    public Object refreshInput(FilterInput input) {
        // The input is cast to Set, so this works only for FilterInput values that are also Sets.
        return (Set) refreshSet((Set) input);
    }

    @Override
    public AsyncResult awaitResult(long timeout, TimeUnit timeUnit) {
        Preconditions2.checkNotNull(timeUnit, "timeUnit");
        // Returns the shared empty result at once; the timeout and unit are only null-checked.
        return EmptyResult.INSTANCE;
    }

    @Override
    public ModelLookup runWithCallbacks(Object obj, Supplier onStarted, Callback onFinished) {
        Set input = (Set) obj;
        Preconditions2.checkNotNull(input, "input");
        Preconditions2.checkNotNull(onStarted, "onStarted");
        Preconditions2.checkNotNull(onFinished, "onFinished");
        final SetCache setCache = cache;
        FilterApplicator tracker = setCache.applicatorSource.getApplicator();
        // The same write lock goes to both wrappers, tying the start and finish callbacks to one
        // lock; whether it is taken or released is left to those wrappers.
        ReentrantReadWriteLock.WriteLock writeLock = setCache.lock.writeLock();
        Preconditions2.checkExpressionValueNotNull(writeLock, "lock.writeLock()");
        CacheRefreshAction onSuccess = new CacheRefreshAction(setCache, onFinished);
        DefaultValue defaultValue = SharedDefaults.VALUE;
        return tracker.runWithCallbacks(
                input,
                new WriteLockedTask(writeLock, onStarted),
                new UnlockingCallback(onSuccess, writeLock));
    }
}
