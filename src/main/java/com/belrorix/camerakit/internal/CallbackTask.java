/*
 * Runnable that captures a request, a callback and a listener, and when run passes all three to
 * the owner's delegate through onRequest, so that call can be handed to any executor.
 */
package com.belrorix.camerakit.internal;

public final class CallbackTask implements Runnable {
   public final DeferredObserver owner;
   public final PipelineStatus request;
   public final TransportContext callback;
   public final Metadata listener;

   public CallbackTask(DeferredObserver owner, PipelineStatus request, TransportContext callback, Metadata listener) {
      this.owner = owner;
      this.request = request;
      this.callback = callback;
      this.listener = listener;
   }

   @Override
   public final void run() {
      this.owner.delegate.onRequest(this.request, this.callback, this.listener);
   }
}
