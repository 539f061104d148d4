/*
 * Maps each upstream item to an inner source, subscribes to it, and merges every inner value into
 * the downstream observer. When maxConcurrency is below Integer.MAX_VALUE, at most that many
 * sources are active at once; the rest wait in pending and are subscribed as earlier ones finish.
 * The inherited AtomicInteger is a work counter: only the thread that raises it from zero emits,
 * either directly or in drainLoop, so downstream calls are serialized. Supplier2 sources are read
 * at once, and their values are emitted directly or put in queue. subscribers is a copy-on-write
 * array changed by compare-and-set and swapped for TERMINATED on disposal.
 */
package com.belrorix.camerakit.internal;

import java.util.ArrayDeque;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class FlatMapObserver
    extends AtomicInteger
    implements Disposable, Observer {
  public final Observer actual;
  public final Mapper mapper;
  /**
   * Integer.MAX_VALUE means unbounded; pending then stays null, and active and replenish are not
   * used.
   */
  public final int maxConcurrency;
  public final int prefetch;

  /**
   * Sources waiting for a free slot; reads and writes happen under synchronized(this), as they do
   * for active.
   */
  public ArrayDeque pending;
  /**
   * Slots in use: raised before subscribeInner, lowered when a finished source has no pending
   * successor.
   */
  public int active;

  /**
   * Holds values from Supplier2 sources that could not be emitted directly; created on first need.
   */
  public volatile SimpleQueue queue;

  public volatile boolean cancelled;

  /**
   * Collects failures; once it holds one, checkTerminated ends draining and terminates downstream.
   */
  public final TerminationState errors = new TerminationState();

  public final AtomicReference subscribers;

  /**
   * EMPTY and TERMINATED are both zero-length but distinct, so they are told apart by identity;
   * only TERMINATED stops new inner observers from joining.
   */
  public static final ObservableFlatMapInnerObserver[] EMPTY = new ObservableFlatMapInnerObserver[0];
  public static final ObservableFlatMapInnerObserver[] TERMINATED = new ObservableFlatMapInnerObserver[0];

  public Disposable upstream;

  /**
   * Where the next round-robin pass starts, so the first inner observers are not always served
   * first.
   */
  public int lastIndex;

  /**
   * Set by the first terminal signal from upstream; later items are ignored.
   */
  public volatile boolean done;

  public FlatMapObserver(Observer actual, Mapper mapper, int maxConcurrency, int prefetch) {
    this.actual = actual;
    this.mapper = mapper;
    this.maxConcurrency = maxConcurrency;
    this.prefetch = prefetch;
    // pending exists only in bounded mode, which is why every use of it is guarded by the same
    // maxConcurrency check.
    if (maxConcurrency != Integer.MAX_VALUE) {
      this.pending = new ArrayDeque(maxConcurrency);
    }
    this.subscribers = new AtomicReference(EMPTY);
  }

  @Override
  public final void onSubscribe(Disposable d) {
    // validate rejects a second upstream, so only the first is kept and only then is downstream
    // given this as its disposable.
    if (DisposableHelper.validate(this.upstream, d)) {
      this.upstream = d;
      actual.onSubscribe(this);
    }
  }

  @Override
  public final void onNext(Object t) {
    if (done) {
      return;
    }

    EventQueue p;

    try {
      Object v = mapper.apply(t);
      // A null result is treated like a mapper failure: upstream is disposed and the error goes
      // through onError.
      Objects.requireNonNull(v, "The mapper returned a null ObservableSource");
      p = (EventQueue) v;
    } catch (Throwable e) {
      ErrorReporter.throwIfFatal(e);
      upstream.dispose();
      onError(e);
      return;
    }

    if (maxConcurrency != Integer.MAX_VALUE) {
      synchronized (this) {
        // With every slot busy the source is parked; it is subscribed later when replenish or
        // subscribeInner's tail polls pending.
        if (active == maxConcurrency) {
          pending.offer(p);
          return;
        }
        active++;
      }
    }

    subscribeInner(p);
  }

  @Override
  public final void onError(Throwable t) {
    // A terminal signal after done goes to ErrorReporter, not downstream.
    if (done) {
      ErrorReporter.report(t);
      return;
    }
    // The stream becomes done and drains only if errors accepted the throwable.
    if (errors.tryAddThrowableOrReport(t)) {
      done = true;
      drain();
    }
  }

  @Override
  public final void onComplete() {
    if (done) {
      return;
    }
    // Completion is not passed on here; drainLoop completes downstream once every inner source and
    // queued value is exhausted.
    done = true;
    drain();
  }

  @Override
  public final void dispose() {
    cancelled = true;
    // disposeAll returns true only for the call that swapped out a live array, so errors is
    // terminated once.
    if (disposeAll()) {
      errors.tryTerminateAndReport();
    }
  }

  @Override
  public final boolean isDisposed() {
    return cancelled;
  }

  public final void drain() {
    // Any other concurrent call only bumps the counter, which makes the running loop do another
    // pass.
    if (getAndIncrement() == 0) {
      drainLoop();
    }
  }

  public final void drainLoop() {

    // How many drain requests the current pass accounts for.
    int missed = 1;

    final Observer a = actual;

    while (!checkTerminated()) {

      SimpleQueue svq = queue;

      int innerCompleted = 0;

      // values of scalar sources that could not be emitted directly
      if (svq != null) {

        for (;;) {
          if (checkTerminated()) {
            return;
          }

          Object v = svq.poll();
          if (v == null) {
            break;
          }

          a.onNext(v);
          innerCompleted++;
        }
      }

      // Each value taken from queue counts as a finished source that frees one slot; the loop then
      // restarts to re-read state.
      if (innerCompleted != 0) {
        if (maxConcurrency != Integer.MAX_VALUE) {
          replenish(innerCompleted);
        }
        continue;
      }

      // done is read before the emptiness checks, so seeing it true with everything empty means
      // nothing more can arrive.
      boolean d = done;

      svq = queue;

      ObservableFlatMapInnerObserver[] inner = (ObservableFlatMapInnerObserver[]) subscribers.get();

      int n = inner.length;

      int nSources;
      if (maxConcurrency != Integer.MAX_VALUE) {
        synchronized (this) {
          nSources = pending.size();
        }
      } else {
        nSources = 0;
      }

      // Example: done true, queue null or empty, zero inner observers and zero pending sources, so
      // downstream is terminated through errors.
      if (d && (svq == null || svq.isEmpty()) && n == 0 && nSources == 0) {
        errors.tryTerminateConsumer(actual);
        return;
      }

      if (n != 0) {
        // The array may have shrunk since lastIndex was stored; with lastIndex 4 and 3 observers
        // the pass starts at index 2.
        int j = Math.min(n - 1, lastIndex);

        // round-robin over the inner observers, starting where the last pass stopped
        sourceLoop:
        for (int i = 0; i < n; i++) {
          if (checkTerminated()) {
            return;
          }

          ObservableFlatMapInnerObserver is = inner[j];

          SimpleQueue q = is.queue;
          if (q != null) {
            for (;;) {
              Object o;

              try {
                o = q.poll();
              } catch (Throwable ex) {
                ErrorReporter.throwIfFatal(ex);
                DisposableHelper.dispose(is);
                errors.tryAddThrowableOrReport(ex);
                if (checkTerminated()) {
                  return;
                }
                removeInner(is);
                innerCompleted++;
                if (++j == n) {
                  j = 0;
                }
                continue sourceLoop;
              }
              if (o == null) {
                break;
              }
              a.onNext(o);

              if (checkTerminated()) {
                return;
              }
            }
          }
          boolean jd = is.done;
          SimpleQueue vr = is.queue;
          // An inner observer is removed only when it is done and its queue is drained, so no
          // buffered value is dropped.
          if (jd && (vr == null || vr.isEmpty())) {
            removeInner(is);
            innerCompleted++;
          }

          if (++j == n) {
            j = 0;
          }
        }
        lastIndex = j;
      }

      if (innerCompleted != 0) {
        if (maxConcurrency != Integer.MAX_VALUE) {
          replenish(innerCompleted);
        }
        continue;
      }

      // Subtracts the handled requests; example: missed 1 while two more drain calls arrive leaves
      // 2, so another pass runs with missed 2.
      missed = addAndGet(-missed);
      if (missed == 0) {
        return;
      }
    }
  }

  public final boolean checkTerminated() {
    if (cancelled) {
      return true;
    }
    // An error wins at once: every source is disposed and downstream gets the error even if values
    // are still queued.
    Throwable ex = (Throwable) errors.get();
    if (ex != null) {
      disposeAll();
      errors.tryTerminateConsumer(actual);

      return true;
    }
    return false;
  }

  public final boolean disposeAll() {
    upstream.dispose();
    // After this swap, subscribeInner disposes any new inner observer instead of adding it.
    ObservableFlatMapInnerObserver[] set = (ObservableFlatMapInnerObserver[]) subscribers.getAndSet(TERMINATED);
    if (set != TERMINATED) {
      for (ObservableFlatMapInnerObserver inner : set) {
        DisposableHelper.dispose(inner);
      }
      return true;
    }
    return false;
  }

  public final void subscribeInner(EventQueue p) {
    boolean retry;
    do {
      retry = false;
      // Non-scalar sources get their own inner observer, added to subscribers before subscription.
      if (!(p instanceof Supplier2)) {

        ObservableFlatMapInnerObserver inner = new ObservableFlatMapInnerObserver(this);

        for (; ; ) {
          ObservableFlatMapInnerObserver[] set = (ObservableFlatMapInnerObserver[]) subscribers.get();

          if (set == TERMINATED) {
            DisposableHelper.dispose(inner);
            return;
          }

          int n = set.length;

          ObservableFlatMapInnerObserver[] next = new ObservableFlatMapInnerObserver[n + 1];
          System.arraycopy(set, 0, next, 0, n);
          next[n] = inner;

          AtomicReference ar = subscribers;
          boolean success;
          // The compare-and-set is retried only while the array is unchanged; otherwise the outer
          // loop rebuilds the copy from the new array.
          for (; ; ) {
            if (ar.compareAndSet(set, next)) {
              success = true;
              break;
            }
            if (ar.get() != set) {
              success = false;
              break;
            }
          }

          if (success) {
            // Subscribing only after the observer is in subscribers means drainLoop can already
            // find any values it queues.
            p.subscribe(inner);
            return;
          }
        }
      }

      // A Supplier2 source is read synchronously and needs no inner observer.
      Supplier2 callable = (Supplier2) p;

      emit:
      {
        Object nn;

        try {
          nn = callable.get();
          // A null value emits nothing, but the slot is still handed on or released below.
          if (nn == null) {
            break emit;
          }
        } catch (Throwable ex) {
          ErrorReporter.throwIfFatal(ex);
          errors.tryAddThrowableOrReport(ex);
          drain();
          break emit;
        }

        // Fast path: if no drain is running, claim the counter and emit directly; drain requests
        // that arrived meanwhile are then handled by drainLoop.
        if (get() == 0 && compareAndSet(0, 1)) {
          actual.onNext(nn);
          if (decrementAndGet() != 0) {
            drainLoop();
          }
        } else {
          SimpleQueue q = queue;
          if (q == null) {
            if (maxConcurrency == Integer.MAX_VALUE) {
              q = new LinkedQueue();
            } else {
              q = new SpscArrayQueue(maxConcurrency);
            }
            queue = q;
          }
          q.offer(nn);
          // Returning here skips the slot release below; drainLoop counts the queued value as a
          // finished source and replenishes instead.
          if (getAndIncrement() != 0) {
            return;
          }
          drainLoop();
        }
      }

      if (maxConcurrency == Integer.MAX_VALUE) {
        return;
      }
      // The finished scalar's slot goes to the next pending source, looping again, or is released
      // by lowering active.
      synchronized (this) {
        p = (EventQueue) pending.poll();
        if (p == null) {
          active--;
        } else {
          retry = true;
        }
      }
    } while (retry);

    // Lets drainLoop re-check whether the stream can now complete.
    drain();
  }

  public final void removeInner(ObservableFlatMapInnerObserver inner) {
    for (; ; ) {
      ObservableFlatMapInnerObserver[] inList = (ObservableFlatMapInnerObserver[]) subscribers.get();
      int n = inList.length;

      int j = -1;

      for (int i = 0; i < n; i++) {
        if (inList[i] == inner) {
          j = i;
          break;
        }
      }

      // Not found, for example already removed or the array is TERMINATED, so nothing changes.
      if (j < 0) {
        return;
      }

      ObservableFlatMapInnerObserver[] next;
      // Removing the last observer installs the shared EMPTY; otherwise, for n 3 and j 1, indexes
      // 0 and 2 are copied into a new array of length 2.
      if (n == 1) {
        next = EMPTY;
      } else {
        next = new ObservableFlatMapInnerObserver[n - 1];
        System.arraycopy(inList, 0, next, 0, j);
        System.arraycopy(inList, j + 1, next, j, n - j - 1);
      }
      AtomicReference ar = subscribers;
      boolean success;
      for (; ; ) {
        if (ar.compareAndSet(inList, next)) {
          success = true;
          break;
        }
        if (ar.get() != inList) {
          success = false;
          break;
        }
      }
      if (success) {
        return;
      }
    }
  }

  public final void replenish(int n) {
    // Each finished source either hands its slot to a pending source or gives it back by lowering
    // active.
    while (n-- != 0) {
      EventQueue p;

      synchronized (this) {
        p = (EventQueue) pending.poll();
        if (p == null) {
          active--;
          continue;
        }
      }

      subscribeInner(p);
    }
  }
}
