/*
 * Removes one statistics listener from the listener list of an effects-zones operation when run.
 */
package com.belrorix.camerakit.internal;

public final class RemoveListenerTask4 implements IoAction {
   public final ApplyEffectsZonesOperation applicator;
   public final RunningStatistics listener;

   public RemoveListenerTask4(ApplyEffectsZonesOperation applicator, RunningStatistics listener) {
      this.applicator = applicator;
      this.listener = listener;
   }

   @Override
   public final void run() {
      this.applicator.listeners.remove(this.listener);
   }
}
