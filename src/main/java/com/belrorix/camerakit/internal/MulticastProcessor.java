/*
 * Items from one upstream are buffered in a bounded queue, and each polled item goes to every
 * subscriber that has not cancelled. Only drain delivers, and the wip counter lets one thread run
 * it at a time; the signal methods and subscribe just update state and call drain. The subscriber
 * array is replaced copy-on-write and becomes TERMINATED once a terminal signal is sent.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Relays the items of a single upstream to all current subscribers, emitting only as many items as the slowest
 * subscriber has requested.
 */
public final class MulticastProcessor extends ProcessorBase {

  /**
   * Both are empty arrays told apart by identity: TERMINATED means the terminal signal went out,
   * EMPTY_SUBSCRIBERS only that nobody is subscribed.
   */
  public static final BackpressureSubscription2[] TERMINATED = new BackpressureSubscription2[0];
  public static final BackpressureSubscription2[] EMPTY_SUBSCRIBERS = new BackpressureSubscription2[0];

  public final int capacity;

  /**
   * Items consumed before asking upstream for more: capacity minus a quarter, so 16 gives 16 - 4 =
   * 12.
   */
  public final int limit;

  /**
   * Only the caller that raises this from zero runs drain; other callers just increment it so the
   * running loop makes another pass.
   */
  public final AtomicInteger wip;

  public final AtomicReference<BackpressureSubscription2[]> subscribers;

  public volatile SimpleQueue queue;
  public int consumedIndex;
  /**
   * 0 means no fusion and onNext offers into a local queue; 1 and 2 are the fusion modes accepted
   * from upstream, whose queue is then polled directly.
   */
  public int fusionMode;

  public final AtomicReference<Subscription> upstream;

  public volatile boolean done;
  public volatile Throwable error;

  public MulticastProcessor(int capacity) {
    this.capacity = capacity;
    this.limit = capacity - (capacity >> 2);
    this.wip = new AtomicInteger();
    this.subscribers = new AtomicReference<BackpressureSubscription2[]>(EMPTY_SUBSCRIBERS);
    this.upstream = new AtomicReference<Subscription>();
  }

  @Override
  public void onSubscribe(final Subscription s) {
    if (SubscriptionHelper.setOnce(this.upstream, s)) {
      if (s instanceof QueueSubscription) {
        QueueSubscription qs = (QueueSubscription) s;

        int m = qs.requestFusion(3);
        // In mode 1 the queue already holds every item, so it is marked done and drained without
        // any request.
        if (m == 1) {
          fusionMode = m;
          queue = qs;
          done = true;
          drain();
          return;
        }
        if (m == 2) {
          fusionMode = m;
          queue = qs;
          s.request(capacity);
          return;
        }
      }

      queue = new SpscArrayQueue(capacity);

      s.request(capacity);
    }
  }

  @Override
  public void onNext(Object t) {
    if (done) {
      return;
    }
    // In fused modes the argument is ignored because the item already sits in the upstream's
    // queue.
    if (fusionMode == 0) {
      if (t == null) {
        throw CollectionHolder.createNullPointerException("onNext called with a null value.");
      }
      // A full queue means upstream sent more than was requested, so upstream is cancelled and the
      // processor fails.
      if (!queue.offer(t)) {
        SubscriptionHelper.cancel(upstream);
        onError(new CameraKitException());
        return;
      }
    }
    drain();
  }

  @Override
  public void onError(Throwable t) {
    if (t == null) {
      throw CollectionHolder.createNullPointerException("onError called with a null Throwable.");
    }
    // A second terminal error cannot reach subscribers, so it goes to the global reporter.
    if (done) {
      ErrorReporter.report(t);
      return;
    }
    error = t;
    done = true;
    drain();
  }

  @Override
  public void onComplete() {
    done = true;
    drain();
  }

  @Override
  public void subscribe(Subscriber r) {

    BackpressureSubscription2 parent = new BackpressureSubscription2(r, this);
    // onSubscribe runs before the subscriber is added, so it may already cancel; a cancel shows as
    // Long.MIN_VALUE and is undone by remove below.
    r.onSubscribe(parent);
    for (;;) {
      BackpressureSubscription2[] a = subscribers.get();
      // Subscribers arriving after termination get the stored error, or completion if there is
      // none.
      if (a == TERMINATED) {
        if (done) {
          Throwable ex = error;
          if (ex != null) {
            r.onError(ex);
            return;
          }
        }
        r.onComplete();
        return;
      }
      int n = a.length;
      BackpressureSubscription2[] b = new BackpressureSubscription2[n + 1];
      System.arraycopy(a, 0, b, 0, n);
      b[n] = parent;
      if (subscribers.compareAndSet(a, b)) {
        if (parent.get() == Long.MIN_VALUE) {
          remove(parent);
        } else {
          drain();
        }
        break;
      }
    }
  }

  /**
   * Removes by identity, copy-on-write. It does nothing when the subscriber is absent or the array
   * is empty, which includes TERMINATED. For n = 3 and j = 1, b gets a[0], then a[2].
   */
  public void remove(BackpressureSubscription2 parent) {
    for (;;) {
      BackpressureSubscription2[] a = subscribers.get();
      int n = a.length;
      if (n == 0) {
        return;
      }

      int j = -1;
      for (int i = 0; i < n; i++) {
        if (a[i] == parent) {
          j = i;
          break;
        }
      }

      if (j < 0) {
        return;
      }
      BackpressureSubscription2[] b;

      if (n == 1) {
        b = EMPTY_SUBSCRIBERS;
      } else {
        b = new BackpressureSubscription2[n - 1];
        System.arraycopy(a, 0, b, 0, j);
        System.arraycopy(a, j + 1, b, j, n - j - 1);
      }
      if (subscribers.compareAndSet(a, b)) {
        return;
      }
    }
  }

  public void drain() {
    if (wip.getAndIncrement() != 0) {
      return;
    }
    int missed = 1;
    final AtomicReference<BackpressureSubscription2[]> subs = this.subscribers;
    int index = consumedIndex;
    final int lim = this.limit;

    int fm = fusionMode;

    outer:
    for (;;) {

      SimpleQueue q = queue;

      if (q != null) {

        BackpressureSubscription2[] a = subs.get();

        int n = a.length;

        if (n != 0) {
          // -1 while no subscriber has a non-negative request
          long r = -1L;

          // Demand is the smallest requested minus pending; cancelled subscribers hold
          // Long.MIN_VALUE and are skipped. Requests of 5 with 2 pending and 10 with 0 pending
          // give r = 3.
          for (int i = 0; i < n; i++) {
            long inner = a[i].get();

            if (inner >= 0L) {
              if (r == -1L) {
                r = inner - a[i].pending;
              } else {
                r = Math.min(r, inner - a[i].pending);
              }
            }
          }

          while (r > 0L) {

            BackpressureSubscription2[] current = subs.get();

            if (current == TERMINATED) {
              q.clear();
              return;
            }

            // the subscribers changed, so the requested amount is computed again
            if (a != current) {
              continue outer;
            }

            // done is read before polling, so an empty poll afterwards means the stream has truly
            // ended.
            boolean d = done;
            Object v;
            try {
              v = q.poll();
            } catch (Throwable ex) {
              // A failing poll is handled like an upstream error: upstream is cancelled and the
              // error is delivered below.
              ErrorReporter.throwIfFatal(ex);
              SubscriptionHelper.cancel(upstream);
              error = ex;
              done = true;
              v = null;
              d = true;
            }
            boolean empty = v == null;

            if (d && empty) {
              Throwable ex = error;
              if (ex != null) {
                // getAndSet publishes TERMINATED first, so each subscriber gets one terminal
                // signal and later ones are answered in subscribe.
                for (BackpressureSubscription2 inner : subscribers.getAndSet(TERMINATED)) {
                  if (inner.get() != Long.MIN_VALUE) {
                    inner.subscriber.onError(ex);
                  }
                }
              } else {
                for (BackpressureSubscription2 inner : subscribers.getAndSet(TERMINATED)) {
                  if (inner.get() != Long.MIN_VALUE) {
                    inner.subscriber.onComplete();
                  }
                }
              }
              return;
            }

            if (empty) {
              break;
            }

            for (BackpressureSubscription2 inner : a) {
              long ir = inner.get();
              if (ir != Long.MIN_VALUE) {
                // pending counts items sent against this subscriber's request and lowers its share
                // of demand in the next pass.
                inner.pending += 1L;
                inner.subscriber.onNext(v);
              }
            }

            r--;

            // Mode 1 needs no refill; otherwise, with capacity 16, every 12 items consumed request
            // 12 more.
            if (fm != 1) {
              index++;
              if (index == lim) {
                index = 0;
                upstream.get().request(lim);
              }
            }
          }

          // With no demand left, completion is still checked, so a finished, empty queue
          // terminates without waiting for a request.
          if (r == 0L) {
            BackpressureSubscription2[] current = subs.get();

            if (current == TERMINATED) {
              q.clear();
              return;
            }

            if (a != current) {
              continue;
            }

            if (done && q.isEmpty()) {
              Throwable ex = error;
              if (ex != null) {
                for (BackpressureSubscription2 inner : subscribers.getAndSet(TERMINATED)) {
                  if (inner.get() != Long.MIN_VALUE) {
                    inner.subscriber.onError(ex);
                  }
                }
              } else {
                for (BackpressureSubscription2 inner : subscribers.getAndSet(TERMINATED)) {
                  if (inner.get() != Long.MIN_VALUE) {
                    inner.subscriber.onComplete();
                  }
                }
              }
              return;
            }
          }
        }
      }

      // Saving index keeps the refill count across calls; subtracting missed leaves only when no
      // drain call arrived meanwhile.
      consumedIndex = index;
      missed = wip.addAndGet(-missed);
      if (missed == 0) {
        break;
      }
    }
  }

  public void cancel() {
    // This takes effect only while no upstream is set, installing an empty subscription and a
    // fresh queue in its place.
    if (SubscriptionHelper.setOnce(upstream, EmptySubscription.INSTANCE)) {
      queue = new SpscArrayQueue(capacity);
    }
  }
}
