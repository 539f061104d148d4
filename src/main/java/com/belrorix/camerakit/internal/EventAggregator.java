/*
 * Reconciles a queue of events marked for removal after a publish attempt. It receives the events
 * that are still unpublished and works out which events from the original batch were published. It
 * then rewrites the removal queue so that only entries outside that published set remain. The
 * elapsed time since startTime and the counts are logged, and one Unit value goes to resultSink
 * after the queue lease closes.
 */
package com.belrorix.camerakit.internal;

import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class EventAggregator implements Consumer3 {
    public final long startTime;
    /**
     * The batch as it stood at startTime, compared against each later report of what is still
     * unpublished.
     */
    public final ArrayList unpublishedEvents;
    public final EventHandler eventSource;
    public final ObjectQueueLeaser queueFactory;
    public final DottedPath config;
    public final Emitter resultSink;

    public EventAggregator(long startTime, ArrayList unpublishedEvents, EventHandler eventSource, ObjectQueueLeaser queueFactory, DottedPath config, Emitter resultSink) {
        this.startTime = startTime;
        this.unpublishedEvents = unpublishedEvents;
        this.eventSource = eventSource;
        this.queueFactory = queueFactory;
        this.config = config;
        this.resultSink = resultSink;
    }

    @Override
    public final void accept(Object obj) {
        try {
            Iterable events = (Iterable) obj;
            Preconditions2.checkParameterNotNull(events, "unPublishedEvents");
            long nanos = System.nanoTime() - this.startTime;
            List unpublished = kotlin.collections.CollectionsKt.toList(events);
            // Example: an original batch of [a, b, c] with [c] still unpublished gives published
            // {a, b}.
            Collection published = kotlin.collections.CollectionsKt.subtract(this.unpublishedEvents, unpublished);
            // A hash set keeps the per-entry contains check below at constant time.
            HashSet publishedSet = new HashSet<>(kotlin.collections.MapsKt.mapCapacity(published.size()));
            kotlin.collections.CollectionsKt.toCollection(published, publishedSet);
            if (!unpublished.isEmpty()) {
                SharedState.lock.warn("EventAggregator", "Unpublished [" + this.eventSource.name + "] events: [" + unpublished.size() + "]");
            }
            SharedState.lock.info("EventAggregator", "Published [" + this.eventSource.name + "] events: [" + publishedSet.size() + "] in [" + TimeUnit.NANOSECONDS.toMillis(nanos) + "ms]");
            // The removal queue is found at the configured path plus a final "remove" segment, so
            // segments [x, y] become [x, y, remove].
            ArrayList removalSegments = new ArrayList<>(this.config.segments);
            removalSegments.add("remove");
            QueueLease lease = this.queueFactory.lease(new DottedPath(removalSegments));
            EventConsumer queue = lease.queue;
            Closeable closeable = lease.closeable;
            try {
                ArrayList arrayList = new ArrayList();
                QueueIterator iterator = (QueueIterator) queue.iterator();
                // Every entry is removed while iterating, and entries that are not in the
                // published set are set aside. So a removal queue of [a, c, d] with published {a,
                // b} ends as [c, d].
                while (iterator.delegate.hasNext()) {
                    Object event;
                    try {
                        // next() can throw IOException without declaring it
                        if (false) {
                            throw (IOException) null;
                        }
                        event = iterator.next();
                    } catch (IOException e) {
                        SharedState.lock.error("EventAggregator", "Failure while reading event to remove, ignoring it", e);
                        // An unreadable entry becomes null and is removed without being added
                        // back, so it is dropped from the queue.
                        event = null;
                    }
                    iterator.delegate.remove();
                    if (event != null && !publishedSet.contains(event)) {
                        arrayList.add(event);
                    }
                }
                // Entries are added back only after the drain finishes, so the iterator never
                // meets the entries it returns.
                for (Object event : arrayList) {
                    try {
                        queue.add(event);
                    } catch (IOException e2) {
                        // A failed add is logged, and that event is then missing from the queue.
                        SharedState.lock.error("EventAggregator", "Failure while adding unpublished event back to the queue", e2);
                    }
                }
            } finally {
                // The lease is closed whether the rewrite succeeds or throws, and this happens
                // before resultSink receives anything.
                closeable.close();
            }
            UnitValue unitValue = UnitValue.INSTANCE;
            ((ObservableCreateEmitter) this.resultSink).onNext(unitValue);
        } catch (Throwable thrown) {
            // Any failure, checked or unchecked, reaches the caller of accept without being
            // wrapped.
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is unchecked, so the original throwable is thrown as it is; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
