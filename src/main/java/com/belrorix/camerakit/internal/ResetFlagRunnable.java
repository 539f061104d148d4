/*
 * Clears the completed flag of an event stream when run, after checking that the stream is not
 * null.
 */
package com.belrorix.camerakit.internal;

public final class ResetFlagRunnable implements IoAction {
   public final EventStream holder;

   public ResetFlagRunnable(EventStream holder) {
      this.holder = holder;
   }

   @Override
   public final void run() {
      EventStream holder = this.holder;
      Preconditions2.checkNotNull(holder, "this$0");
      holder.completed = false;
   }
}
