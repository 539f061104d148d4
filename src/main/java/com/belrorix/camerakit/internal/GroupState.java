/*
 * Per-key group of a group-by stream. Values buffered in a single-producer single-consumer queue
 * go to at most one observer through a serialized drain loop. The inherited AtomicInteger counts
 * pending drain requests, so only one thread drains at a time. Cancelling, either directly or from
 * within drain, can remove the group from the parent's map, and upstream is disposed once the
 * parent's count reaches zero. drain ends the group with onComplete once done is set and the queue
 * is empty, or with onError as soon as done is set with an error.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class GroupState extends AtomicInteger implements Disposable, EventQueue {
   public final GroupByObserver parent;
   public final Object key;
   public final SpscQueue queue;
   public final AtomicReference observer;
   public final AtomicBoolean cancelled;
   /**
    * Bit 1 is set once an observer has subscribed. While bit 2 is set, cancellation leaves this
    * group in the parent.
    */
   public final AtomicInteger state;
   public volatile boolean done;
   /**
    * Read by drain only after done is seen true. A non-null value ends the group with onError and
    * drops any queued values.
    */
   public Throwable error;

   public GroupState(int bufferSize, GroupByObserver parent, Object key) {
      super();
      this.parent = parent;
      this.key = key;
      this.queue = new SpscQueue(bufferSize);
      this.cancelled = new AtomicBoolean();
      this.observer = new AtomicReference();
      this.state = new AtomicInteger();
   }

   @Override
   public final void dispose() {
      if (this.cancelled.compareAndSet(false, true)) {
         // Cleans up here only if no drain is running. Otherwise the running drain sees the
         // cancelled flag and does the same cleanup.
         if (this.getAndIncrement() == 0) {
            this.observer.lazySet((Object)null);
            if ((this.state.get() & 2) == 0) {
               GroupByObserver parent = this.parent;
               Object key = this.key;
               // A null key is stored in the parent's map under GroupByObserver.NULL_KEY, so
               // removal must use the same substitute.
               Object groupKey = key == null ? GroupByObserver.NULL_KEY : key;
               parent.groups.remove(groupKey);
               // The parent's counter drops by one for each removed group. When it reaches zero,
               // upstream is disposed.
               if (parent.decrementAndGet() == 0) {
                  parent.upstream.dispose();
               }
            }

         }
      }
   }

   @Override
   public final boolean isDisposed() {
      return this.cancelled.get();
   }

   @Override
   public final void subscribe(Observer observer) {
      AtomicInteger curr;
      int s;
      do {
         curr = this.state;
         s = curr.get();
         // A second observer is rejected: it receives an empty disposable and then an
         // IllegalStateException, while the first observer keeps the group.
         if ((s & 1) != 0) {
            IllegalStateException failure = new IllegalStateException("Only one Observer allowed!");
            EmptyQueueDisposable empty = EmptyQueueDisposable.INSTANCE;
            observer.onSubscribe(empty);
            observer.onError((Throwable)failure);
            return;
         }
      } while (!curr.compareAndSet(s, s | 1));

      observer.onSubscribe((Disposable)this);
      AtomicReference actualRef = this.observer;
      actualRef.lazySet(observer);
      // If the group was disposed between onSubscribe and storing the observer, the reference is
      // cleared instead of draining.
      if (this.cancelled.get()) {
         actualRef.lazySet((Object)null);
      } else {
         this.drain();
      }

   }

   public final void drain() {
      // Work-in-progress guard. A caller that finds the count non-zero only increments it, and the
      // thread already inside does the looping.
      if (this.getAndIncrement() == 0) {
         SpscQueue q = this.queue;
         AtomicBoolean cancelled = this.cancelled;
         AtomicReference observerRef = this.observer;
         int missed = 1;
         Object actual = observerRef.get();

         while(true) {
            if (actual != null) {
               while(true) {
                  boolean d = this.done;
                  // Cancellation is checked before each item and discards everything still queued.
                  if (cancelled.get()) {
                     q.clear();
                     observerRef.lazySet((Object)null);
                     if ((this.state.get() & 2) == 0) {
                        GroupByObserver parent = this.parent;
                        Object key = this.key;
                        Object groupKey = key == null ? GroupByObserver.NULL_KEY : key;
                        parent.groups.remove(groupKey);
                        if (parent.decrementAndGet() == 0) {
                           parent.upstream.dispose();
                        }
                     }
                     return;
                  }

                  // An error is delivered as soon as done is seen, even while values remain
                  // queued.
                  if (d) {
                     Throwable error = this.error;
                     if (error != null) {
                        q.clear();
                        observerRef.lazySet((Object)null);
                        ((Observer)actual).onError(error);
                        return;
                     }
                  }

                  Object v = q.poll();
                  boolean empty = v == null;
                  if (d && empty) {
                     observerRef.lazySet((Object)null);
                     ((Observer)actual).onComplete();
                     return;
                  }

                  if (empty) {
                     break;
                  }

                  ((Observer)actual).onNext(v);
               }
            }

            // Subtracts the requests handled in this pass. For example, if two more drain calls
            // arrived during the pass, the count is 3, missed becomes 2, and the loop runs again.
            missed = this.addAndGet(-missed);
            if (missed == 0) {
               return;
            }

            // An observer that subscribed during the pass is picked up here for the next pass.
            if (actual == null) {
               actual = observerRef.get();
            }
         }
      }

   }
}
