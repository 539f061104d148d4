/*
 * Applies a requested list of lens entries through the lens cache's store applicator and returns
 * the descriptors that survived. resolveLenses merges the request with entries the cache already
 * tracks, drops ones clashing with known layers, sorts and renumbers them, and rebuilds the
 * cache's layers and overlays views. applyLenses does this under the cache's write lock, reports
 * named layer usage, runs the applicator, evicts dropped ids and filters the result against the
 * request.
 */
package com.belrorix.camerakit.internal;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class LensCoreTransformer implements FilterApplicator {
    public final LensCache lensCache;

    /**
     * Both apply overloads treat their argument as the request list and run applyLenses
     * synchronously.
     */
    @Override
    public final Object apply(Object it) {
        List lenses = (List) it;
        return applyLenses(lenses);
    }

    @Override
    public final Object apply(LensInput input) {
        List lenses = (List) input;
        return applyLenses(lenses);
    }

    public LensCoreTransformer(LensCache lensesRepository) {
        this.lensCache = lensesRepository;
    }

    /**
     * Keeps, in request order, the descriptor of each requested entry whose id appears among
     * lenses; e.g. ids {a, c} with requests [a, b, c] give [desc a, desc c].
     */
    public static ArrayList filterByKeys(List lenses, List requestedLenses) {
        HashSet keys = new HashSet();

        Iterator lensIterator = lenses.iterator();
        while (lensIterator.hasNext()) {
            Object lens = lensIterator.next();
            keys.add(((LensDescriptor) lens).id);
        }

        ArrayList destination = new ArrayList();

        Iterator requestedIterator = requestedLenses.iterator();
        while (requestedIterator.hasNext()) {
            Object element = requestedIterator.next();
            LensDescriptor it = ((LensEntry) element).descriptor();
            Object value = keys.contains(it.id) ? it : null;
            if (value != null) {
                destination.add(value);
            }
        }

        return destination;
    }

    /**
     * Ignores duration and returns the shared EmptyResult observable once timeUnit passes the null
     * check.
     */
    @Override
    public final Observable timeout(long duration, TimeUnit timeUnit) {
        Preconditions2.checkNotNullParameter(timeUnit, "timeUnit");
        Observable observable = EmptyResult.INSTANCE;
        return observable;
    }

    @Override
    public final ModelLookup transform(Object upstream, Supplier holder, Function12 mapping) {
        ModelLookup flow = createFlow((List) upstream, holder, mapping);
        return flow;
    }

    public final SingleDeferred createFlow(List input, Supplier holder, Function12 mapping) {
        Preconditions2.checkNotNullParameter(input, "input");
        Preconditions2.checkNotNullParameter(holder, "onStarted");
        Preconditions2.checkNotNullParameter(mapping, "onFinished");
        ReadWriteLockSupplier supplier = new ReadWriteLockSupplier(this.lensCache, this, input);
        return new SingleDeferred(supplier);
    }

    public final ArrayList applyLenses(List input) {
        Preconditions2.checkNotNullParameter(input, "input");

        LensCache cache = this.lensCache;
        ReentrantReadWriteLock lock = cache.lock;
        ReentrantReadWriteLock.ReadLock readLock = lock.readLock();
        // The count is 0 when the thread already owns the write lock; otherwise it is its read
        // holds, e.g. 2 nested reads mean 2 unlocks now and 2 relocks later.
        int writeLockHoldCount = lock.getWriteHoldCount() == 0 ? lock.getReadHoldCount() : 0;

        // Read locks held by this thread must be released before the write lock can be taken
        for (int i = 0; i < writeLockHoldCount; ++i) {
            readLock.unlock();
        }

        ReentrantReadWriteLock.WriteLock writeLock = lock.writeLock();
        writeLock.lock();

        try {
            // resolveLenses takes the read and write locks again itself; both are reentrant for
            // the write-lock owner, and its own hold count comes out 0 here.
            ArrayList entries = this.resolveLenses(input);
            this.trackLayerUsage(entries);

            // The applicator receives the renumbered descriptors, and its result is read as a list
            // of LensDescriptor.
            FilterApplicator applicator = cache.store.applicator();
            ArrayList descriptors = new ArrayList(entries.size());
            Iterator entryIterator = entries.iterator();

            while (entryIterator.hasNext()) {
                Object entry = entryIterator.next();
                descriptors.add(((LensEntry) entry).descriptor());
            }

            List resolved = (List) applicator.apply(descriptors);
            // Ids present in entries but absent from the applicator's result are evicted before
            // filtering.
            this.retainCachedKeys(entries, resolved);
            // Filtering against input drops entries merged in from the cache; the returned
            // descriptors are the request's own, not the renumbered copies.
            return filterByKeys(resolved, input);
        } finally {
            // Read holds are restored before the write lock is released, a downgrade
            // ReentrantReadWriteLock permits, so the thread leaves with its original read holds.
            for (int i = 0; i < writeLockHoldCount; ++i) {
                readLock.lock();
            }
            writeLock.unlock();
        }
    }

    /**
     * Only LayerEntry elements whose descriptor action is a NamedAction are reported; when none
     * qualify no event is emitted.
     */
    public final void trackLayerUsage(ArrayList input) {
        ArrayList layerEntries = new ArrayList();

        Iterator inputIterator = input.iterator();

        while (inputIterator.hasNext()) {
            Object element = inputIterator.next();
            if (element instanceof LayerEntry) {
                layerEntries.add(element);
            }
        }

        ArrayList layerLenses = new ArrayList();

        Iterator layerIterator = layerEntries.iterator();

        while (layerIterator.hasNext()) {
            LayerEntry entry = (LayerEntry) layerIterator.next();
            LensDescriptor descriptor = entry.layerDescriptor;

            if (!(descriptor.action instanceof NamedAction)) {
                descriptor = null;
            }

            if (descriptor != null) {
                layerLenses.add(descriptor);
            }
        }

        if (!layerLenses.isEmpty()) {
            LensCache cache = this.lensCache;
            SerializedSubject relay = cache.usageEvents;
            TimeUnit timeUnit = TimeUnit.MILLISECONDS;

            Preconditions2.checkNotNullParameter(timeUnit, "timeUnit");
            long timestamp = System.currentTimeMillis();
            long sinceEpochMs = timeUnit.convert(timestamp, timeUnit);
            cache.getClass();
            SystemClock clock = Clock2.INSTANCE;
            TimeUnit timeUnit2 = TimeUnit.NANOSECONDS;
            // The event carries elapsed nanoseconds from Clock2.INSTANCE alongside the wall-clock
            // milliseconds.
            long elapsedTimeNanos = clock.now(timeUnit2);
            relay.emit(new LensUsageEvent(layerLenses, elapsedTimeNanos, sinceEpochMs));
        }
    }

    /**
     * Evicts each input id missing from the output descriptor ids; e.g. input ids [a, b, c] and
     * output [a, c] evict [b].
     */
    public final void retainCachedKeys(ArrayList input, List output) {
        ArrayList inputKeys = new ArrayList(input.size());

        Iterator inputIterator = input.iterator();

        while (inputIterator.hasNext()) {
            Object entry = inputIterator.next();
            inputKeys.add(((LensEntry) entry).id);
        }

        HashSet outputKeys = new HashSet();

        Iterator outputIterator = output.iterator();

        while (outputIterator.hasNext()) {
            Object descriptor = outputIterator.next();
            outputKeys.add(((LensDescriptor) descriptor).id);
        }

        List cacheKeys = kotlin.collections.CollectionsKt.subtract(inputKeys, outputKeys);
        LensCache.evictKeys(this.lensCache, cacheKeys);
    }

    /**
     * Merges cached and current keys with the request, then drops non-layer lenses already known
     * as layers. The rest is sorted and copied with its sort index, and the cache's layers and
     * overlays views are rebuilt.
     */
    public final ArrayList resolveLenses(List requested) {
        LensCache cache = this.lensCache;
        boolean hasLayer = false;
        // A List is always a Collection, so this only skips the scan for an empty request, leaving
        // hasLayer false.
        if (!(requested instanceof Collection) || !requested.isEmpty()) {
            Iterator requestedIterator = requested.iterator();

            while (requestedIterator.hasNext()) {
                if ((LensEntry) requestedIterator.next() instanceof LayerEntry) {
                    hasLayer = true;
                    break;
                }
            }
        }

        Set group;
        // With any layer requested the base is only currentKeys; otherwise cachedLenses is added,
        // read under the cache's read lock.
        if (hasLayer) {
            group = cache.currentKeys();
        } else {
            ReentrantReadWriteLock.ReadLock readLock = cache.lock.readLock();
            readLock.lock();

            try {
                group = SetUtils.plus(cache.cachedLenses(), cache.currentKeys());
            } finally {
                readLock.unlock();
            }
        }

        // Iteration follows the insertion order of the merged set, and equal entries appear only
        // once.
        LinkedHashSet plus = SetUtils.plus(group, requested);
        LinkedHashSet filtered = new LinkedHashSet(plus);
        Iterator filteredIterator = filtered.iterator();
        boolean layersFilterApplied = false;

        // Lenses already known as layers are dropped
        while (filteredIterator.hasNext()) {
            LensEntry it = (LensEntry) filteredIterator.next();
            if (!(it instanceof LayerEntry) && cache.layerKeys.contains(it.id)) {
                filteredIterator.remove();
                layersFilterApplied = true;
            }
        }

        if (layersFilterApplied) {
            SharedState.lock.log(
                    "LensLayerLensCoreTransformer",
                    "Cannot apply lenses as they were detected as layers. Original: " + requested + "; filtered: " + filtered
            );
        }

        Function12[] selectors = new Function12[]{LensValidator.INSTANCE, LayerRequestValidator.INSTANCE};
        // Order comes from a chained comparator over LensValidator then LayerRequestValidator, and
        // the sort position becomes each entry's render index.
        List sorted = kotlin.collections.CollectionsKt.sortedWith(filtered, new SelectorChainComparator(selectors));

        ArrayList entries = new ArrayList(sorted.size());

        Iterator sortedIterator = sorted.iterator();
        int i = 0;

        while (sortedIterator.hasNext()) {
            Object item = sortedIterator.next();
            int index = i++;

            // The counter wraps negative after Integer.MAX_VALUE entries, which is reported as an
            // ArithmeticException.
            if (index < 0) {
                throw new ArithmeticException("Index overflow has happened.");
            }

            LensEntry entry = (LensEntry) item;
            // E.g. the third sorted entry gets FilterRenderInfo(2, 0, 1) and ASYNC execution mode
            // on its copied descriptor.
            FilterRenderInfo renderInfo = new FilterRenderInfo(index, 0, 1);
            LensDescriptor descriptor = entry.descriptor();
            ExecutionMode mode = ExecutionMode.ASYNC;

            LensDescriptor copy = LensDescriptor.copy(descriptor, null, mode, null, renderInfo, 3519);

            LensEntry lensEntry;
            if (entry instanceof LayerEntry) {
                lensEntry = new LayerEntry(copy);
            } else {
                if (!(entry instanceof GroupLensEntry)) {
                    // Only LayerEntry and GroupLensEntry are handled; any other LensEntry subtype
                    // throws.
                    throw new UnhandledBranchException();
                }

                lensEntry = new GroupLensEntry(copy, ((GroupLensEntry) entry).payload);
            }

            entries.add(lensEntry);
        }

        ReentrantReadWriteLock lock = cache.lock;
        AbstractCollection layersView = cache.layers;
        AbstractCollection overlaysView = cache.overlays;
        ReentrantReadWriteLock.ReadLock readLock = lock.readLock();
        // Same release-and-reacquire pattern as applyLenses; when called from there the write lock
        // is already held, so this count is 0.
        int writeLockHoldCount = lock.getWriteHoldCount() == 0 ? lock.getReadHoldCount() : 0;

        for (int i2 = 0; i2 < writeLockHoldCount; ++i2) {
            readLock.unlock();
        }

        ReentrantReadWriteLock.WriteLock writeLock = lock.writeLock();
        writeLock.lock();

        try {
            overlaysView.clear();
            layersView.clear();

            for (Object t : entries) {
                LensEntry lt = (LensEntry) t;
                if (lt instanceof LayerEntry) {
                    layersView.add(t);
                } else if (lt instanceof GroupLensEntry) {
                    overlaysView.add(t);
                }
            }
        } finally {
            for (int i2 = 0; i2 < writeLockHoldCount; i2++) {
                readLock.lock();
            }
            writeLock.unlock();
        }

        return entries;
    }
}
