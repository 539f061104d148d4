/*
 * Named timed operation that, when measured, delivers the listener held in an ObjectRef to the
 * session's callbacks.
 */
package com.belrorix.camerakit.internal;

public final class DelayedCallbackTask extends TimedOperation {
   public final ConnectionSession session;
   public final ObjectRef listener;

   public DelayedCallbackTask(String name, ConnectionSession session, ObjectRef listener) {
      super(name, true);
      this.session = session;
      this.listener = listener;
   }

   @Override
   public final long measure() {
      ConnectionSession session = this.session;
      // The listener is read from the reference at run time, so whatever it holds then is
      // delivered; a non-listener value fails the cast.
      session.callbacks.deliver(session, (CarouselItemListener)this.listener.value);
      return -1L;
   }
}
