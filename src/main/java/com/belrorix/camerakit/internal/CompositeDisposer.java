package com.belrorix.camerakit.internal;

public final class CompositeDisposer implements SubscribeAction {
   public final SubscriptionRegistry subscriptions;

   public CompositeDisposer(SubscriptionRegistry subscriptions) {
      this.subscriptions = subscriptions;
   }

   @Override
   public final void subscribe(Emitter2 emitter) {
      RunningStatistics statistics = new RunningStatistics();
      // Registers only while the emitter is live; releasing it later runs the registry removal.
      if(!ReleasableHelper.isReleased((Releasable)emitter.get())) {
         SubscriptionRegistry registry = this.subscriptions;
         ReleasableHelper.replace(emitter, Releasable.fromAction(new RegistryRemoval(registry, statistics)));
         registry.entries.add(statistics);
      }

      // Checked again, so a released emitter receives nothing.
      if(!ReleasableHelper.isReleased((Releasable)emitter.get())) {
         emitter.emit(statistics);
      }

   }
}
