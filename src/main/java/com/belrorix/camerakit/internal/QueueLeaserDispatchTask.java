/*
 * Delivers one event to the handler registered for a class: run looks up that class's leaser,
 * acquires a lease for the callsite, passes the event to the lease's consumer and then closes the
 * lease. An unregistered class fails with IllegalStateException, and every throwable leaves run
 * unchanged.
 */
package com.belrorix.camerakit.internal;

import java.io.Closeable;
import java.io.IOException;
import java.util.Map;

public final class QueueLeaserDispatchTask implements Runnable {

    public final Map objectQueueLeasers;

    public final Class clazz;

    public final DottedPath callsite;

    public final Object event;

    public QueueLeaserDispatchTask(Map objectQueueLeasers, Class clazz, DottedPath callsite, Object event) {
        this.objectQueueLeasers = objectQueueLeasers;
        this.clazz = clazz;
        this.callsite = callsite;
        this.event = event;
    }

    @Override
    public void run() {
        try {
            Object safeEvent = this.event;
            Map safeObjectQueueLeasers = this.objectQueueLeasers;
            Preconditions2.checkNotNull(safeObjectQueueLeasers, "$objectQueueLeasers");
            Class safeClazz = this.clazz;
            Preconditions2.checkNotNull(safeClazz, "$clazz");
            DottedPath safeCallsite = this.callsite;
            Preconditions2.checkNotNull(safeCallsite, "$callsite");
            // Lookup is by exact Class key, so an event type that is only a subtype of a
            // registered class finds no leaser.
            ObjectQueueLeaser objectQueueLeaser = (ObjectQueueLeaser) safeObjectQueueLeasers.get(safeClazz);
            if (objectQueueLeaser != null) {
                QueueLease queueLease = objectQueueLeaser.acquire(safeCallsite);
                Closeable closeable = queueLease.closeable;
                try {
                    EventConsumer consumer = queueLease.consumer;
                    try {
                        consumer.consume(safeEvent);
                    } catch (IOException e) {
                        Logger.INSTANCE.warn("EventAggregator", "Failure while reporting event", e);
                    }
                } finally {
                    // Closing in finally returns the lease even when consume throws something
                    // other than IOException.
                    closeable.close();
                }
            } else {
                throw new IllegalStateException("Missing queue for type [" + safeClazz + "], use EventAggregator.Builder#handleEventsOf to register a handler");
            }
        } catch (Throwable t) {
            // Checked exceptions from close and the missing-queue error reach the caller of run as
            // they are, not wrapped.
            throw sneakyThrow(t);
        }
    }

    // Rethrows checked exceptions (e.g. from close()) unchanged without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
