/*
 * Single-value subject that is itself an observer. The first onNext or onError settles it, stores
 * the outcome and delivers it to every current subscriber, and later subscribers get the stored
 * outcome at once. Subscribers live in a copy-on-write array swapped with compare-and-set. The
 * TERMINATED sentinel marks the settled state, so no subscriber can be added after delivery.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class SingleSubject extends SingleStream implements SingleObserver {
   public static final DisposableRef[] EMPTY = new DisposableRef[0];
   /**
    * A separate zero-length array from EMPTY, compared by identity, so a settled subject is never
    * mistaken for one with no subscribers.
    */
   public static final DisposableRef[] TERMINATED = new DisposableRef[0];
   public Object value;
   public Throwable error;
   public final AtomicBoolean done = new AtomicBoolean();
   public final AtomicReference observers = new AtomicReference<>(SingleSubject.EMPTY);

   @Override
   public final void onSubscribe(Disposable d) {
      // An upstream arriving after settlement is disposed at once, since its events would no
      // longer be delivered.
      if (this.observers.get() == TERMINATED) {
         d.dispose();
      }
   }

   @Override
   public final void onNext(Object value) {
      if (value == null) {
         throw CollectionHolder.createNullPointerException("onSuccess called with a null value.");
      }

      AtomicBoolean done = this.done;
      int i = 0;
      // compareAndSet lets only the first terminal call through. The value is written before the
      // swap to TERMINATED, so late subscribers that see TERMINATED can read it.
      if (done.compareAndSet(false, true)) {
         this.value = value;
         DisposableRef[] current = (DisposableRef[]) this.observers.getAndSet(TERMINATED);
         int length = current.length;
         for (; i < length; i++) {
            current[i].parent.onNext(value);
         }
      }
   }

   @Override
   public final void onError(Throwable error) {
      if (error == null) {
         throw CollectionHolder.createNullPointerException("onError called with a null Throwable.");
      }

      AtomicBoolean done = this.done;
      int i = 0;
      if (done.compareAndSet(false, true)) {
         this.error = error;
         DisposableRef[] current = (DisposableRef[]) this.observers.getAndSet(TERMINATED);
         int length = current.length;
         for (; i < length; i++) {
            current[i].parent.onError(error);
         }
      } else {
         // A second terminal error cannot be delivered, so it goes to the global error reporter
         // instead of being dropped.
         ErrorReporter.report(error);
      }
   }

   @Override
   public final void subscribeActual(SingleObserver observer) {
      DisposableRef ref = new DisposableRef(observer, this);
      observer.onSubscribe(ref);
      while (true) {
         AtomicReference observers = this.observers;
         DisposableRef[] current = (DisposableRef[]) observers.get();
         if (current == TERMINATED) {
            break;
         }

         int length = current.length;
         DisposableRef[] updated = new DisposableRef[length + 1];
         boolean added = false;
         System.arraycopy(current, 0, updated, 0, length);
         updated[length] = ref;
         do {
            // If the CAS fails but the array is unchanged, it retries. If another thread changed
            // the array, the outer loop re-reads it and rebuilds the copy.
            if (observers.compareAndSet(current, updated)) {
               added = true;
               break;
            }
         } while (observers.get() == current);

         if (added) {
            // A subscriber disposed during onSubscribe or during the add is removed again, so it
            // is not left in the array.
            if (ref.isDisposed()) {
               removeObserver(ref);
            }

            return;
         }
      }

      // Already terminated: replay the terminal event.
      Throwable error = this.error;
      if (error != null) {
         observer.onError(error);
      } else {
         observer.onNext(value);
      }
   }

   public final void removeObserver(DisposableRef ref) {
      boolean removed;
      do {
         AtomicReference observers = this.observers;
         DisposableRef[] current = (DisposableRef[]) observers.get();
         int length = current.length;
         // An empty or TERMINATED array holds nothing to remove.
         if (length == 0) {
            return;
         }

         removed = false;
         int index = 0;
         while (true) {
            if (index >= length) {
               index = -1;
               break;
            }

            if (current[index] == ref) {
               break;
            }

            index++;
         }

         if (index < 0) {
            return;
         }

         DisposableRef[] updated;
         // Removing the last subscriber reuses EMPTY rather than a new zero-length array, which
         // keeps it distinct from TERMINATED.
         if (length == 1) {
            updated = SingleSubject.EMPTY;
         } else {
            updated = new DisposableRef[length - 1];
            System.arraycopy(current, 0, updated, 0, index);
            System.arraycopy(current, index + 1, updated, index, length - index - 1);
         }

         do {
            if (observers.compareAndSet(current, updated)) {
               removed = true;
               break;
            }
         } while (observers.get() == current);
      } while (!removed);
   }
}
