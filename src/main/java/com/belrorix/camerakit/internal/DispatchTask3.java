/*
 * Runnable that hands its captured argument to the target source's listener through onEvent when
 * run.
 */
package com.belrorix.camerakit.internal;

public final class DispatchTask3 implements Runnable {
   public final DispatchSource target;
   public final Object argument;

   public DispatchTask3(DispatchSource target, Object argument) {
      this.target = target;
      this.argument = argument;
   }

   @Override
   public final void run() {
      this.target.listener.onEvent(this.argument);
   }
}
