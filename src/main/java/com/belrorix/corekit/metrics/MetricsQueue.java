package com.belrorix.corekit.metrics;

import com.squareup.wire.Message;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Batches events, saves them through the store and uploads them. pendingMetrics and
 * inFlightMetrics are not thread-safe and are changed from the executor in the shown code.
 */
@SuppressWarnings("unchecked")
public final class MetricsQueue implements MetricsSink {

  public final MetricsStore store;
  /**
   * Insertion order keeps each batch in arrival order.
   */
  public final LinkedHashSet<RetryableEvent> pendingMetrics = new LinkedHashSet<>();
  public final LinkedHashSet<RetryableEvent> inFlightMetrics = new LinkedHashSet<>();
  public final ScheduledExecutorService executor;
  public final LifecycleTracker lifecycleTracker;
  public final int batchSize;
  /**
   * Holds the single scheduled flush, or null when none is scheduled. EnqueueRunnable schedules a
   * new one only when this is null.
   */
  public final AtomicReference<ScheduledFuture<?>> flushFuture = new AtomicReference<>();
  public final Runnable flushTask = new FlushRunnable(this);

  public MetricsQueue(
      MetricsStore store,
      ScheduledExecutorService executor,
      LifecycleTracker lifecycleTracker,
      int batchSize) {
    this.store = store;
    this.executor = executor;
    this.batchSize = batchSize;
    this.lifecycleTracker = lifecycleTracker;
  }

  /**
   * Saves the current pending and inflight metrics to shared prefs.
   */
  public static void saveQueue(MetricsQueue queue) {
    // In-flight items are saved too, so a batch whose result never arrives is restored on the next
    // start.
    ArrayList allInFlight = new ArrayList<>(queue.pendingMetrics);
    allInFlight.addAll(queue.inFlightMetrics);
    queue.store.save(allInFlight);
  }

  /** {@inheritDoc} */
  @Override
  public void accept(Message event) {
    executor.execute(new EnqueueRunnable(this, event));
  }

  /**
   * Start the queue. Will attempt to flush anything in storage
   */
  public void start() {
    executor.execute(new RestoreRunnable(this));

    // Register for lifecycle events
    lifecycleTracker.queues.add(this);
  }

  /**
   * Attempt to send the pending items
   * <p>
   * Only called from our executor
   */
  public void flush() {
    // The future is cleared before the empty check, so the next enqueue can schedule a fresh timer
    // even when nothing was sent.
    ScheduledFuture<?> existingFuture = flushFuture.getAndSet(null);

    // If we currently have an existing flush operation scheduled, then we can cancel it.
    if (existingFuture != null) {
      // false means a flush that is already running is not interrupted.
      existingFuture.cancel(false);
    }

    if (pendingMetrics.isEmpty()) {
      return;
    }

    // Snapshot pending metrics
    ArrayList<RetryableEvent> batch = new ArrayList<>(pendingMetrics);
    // Clear pending metrics
    pendingMetrics.clear();
    // Add the copy over to flightMetrics
    inFlightMetrics.addAll(batch);

    // Now we can proceed with the existing batch. Track it with the callback.
    ArrayList<Object> list = new ArrayList<>(batch.size());
    // Only the bare events are uploaded. The RetryableEvent wrappers stay in batch so the callback
    // can match them against inFlightMetrics.
    Iterator iterator = batch.iterator();
    while(iterator.hasNext()){
      Object o = iterator.next();
      list.add(((RetryableEvent) o).getEvent());
    }
    store.upload(list, new UploadResultCallback(this, batch));
  }
}
