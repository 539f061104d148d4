/*
 * Observes one inner source of a flat map and feeds the parent FlatMapObserver, whose own atomic
 * count decides who may emit downstream. The thread that moves the count from 0 to 1 emits, and
 * the others queue their items for whoever is draining.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.atomic.AtomicReference;

public final class ObservableFlatMapInnerObserver extends AtomicReference implements Observer {
   public final FlatMapObserver parent;
   public volatile SimpleQueue queue;
   public volatile boolean done;
   public int fusionMode;

   public ObservableFlatMapInnerObserver(FlatMapObserver parent) {
      super();
      this.parent = parent;
   }

   @Override
   public final void onSubscribe(Disposable d) {
      if (DisposableHelper.setOnce(this, d) && d instanceof ObserverSubscription) {
         ObserverSubscription qd = (ObserverSubscription)d;
         // With mode 1 the upstream becomes the queue, is marked done at once and the parent
         // drains; with mode 2 it becomes the queue, and later onNext calls only trigger drain.
         int m = qd.requestFusion(7);
         if (m == 1) {
            fusionMode = m;
            queue = qd;
            done = true;
            parent.drain();
            return;
         }

         if (m == 2) {
            fusionMode = m;
            queue = qd;
         }
      }

   }

   @Override
   public final void onNext(Object t) {
      if (fusionMode == 0) {
         FlatMapObserver parent = this.parent;
         // For example, the count goes from 0 to 1 and the item goes out; a decrement back to 0
         // means nothing arrived meanwhile, otherwise drainLoop handles the rest.
         if (parent.get() == 0 && parent.compareAndSet(0, 1)) {
            parent.actual.onNext(t);
            if (parent.decrementAndGet() == 0) {
               return;
            }
         } else {
            SimpleQueue q = queue;
            if (q == null) {
               q = new LinkedQueue();
               queue = q;
            }

            q.offer(t);
            if (parent.getAndIncrement() != 0) {
               return;
            }
         }

         parent.drainLoop();
      } else {
         parent.drain();
      }

   }

   @Override
   public final void onError(Throwable e) {
      if (parent.errors.tryAddThrowableOrReport(e)) {
         FlatMapObserver parent = this.parent;
         parent.disposeAll();

         done = true;
         parent.drain();
      }

   }

   @Override
   public final void onComplete() {
      done = true;
      parent.drain();
   }
}
