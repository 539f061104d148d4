/*
 * Removes one emitter from a shared emitter list when run. When that removal leaves the list
 * empty, it takes the stored subscription out of the AtomicReference and disposes its first
 * element. The list, the emitter and the reference are captured at construction, and the three
 * null checks throw before any change if one is missing.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

public final class EmitterCleanup implements Task2 {
   public final CopyOnWriteArrayList emitters;
   public final EmitterEntry emitter;
   public final AtomicReference sharedSubscriptionState;

   public EmitterCleanup(CopyOnWriteArrayList emitters, EmitterEntry emitter, AtomicReference sharedSubscriptionState) {
      this.emitters = emitters;
      this.emitter = emitter;
      this.sharedSubscriptionState = sharedSubscriptionState;
   }

   @Override
   public final void run() {
      CopyOnWriteArrayList emitters = this.emitters;
      EmitterEntry emitter = this.emitter;
      AtomicReference sharedState = this.sharedSubscriptionState;
      EmitterRegistry registry = EmitterRegistry.INSTANCE;
      Preconditions2.checkParameterNotNull(emitters, "$emitters");
      Preconditions2.checkParameterNotNull(emitter, "$emitter");
      Preconditions2.checkParameterNotNull(sharedState, "$sharedSubscriptionState");
      // Removal and the emptiness check run under the list's monitor, so they form one step for
      // any other code locking the same list.
      synchronized(emitters) {
         emitters.remove(emitter);
         // The last emitter is gone, so the shared upstream subscription is released.
         if(emitters.isEmpty()) {
            // getAndSet(null) clears the slot as it reads it, so a stored subscription is disposed
            // at most once; a null slot means nothing to dispose.
            Pair2 subscription = (Pair2)sharedState.getAndSet(null);
            if(subscription != null) {
               ((Disposable)subscription.first).dispose();
            }
         }
      }
   }
}
