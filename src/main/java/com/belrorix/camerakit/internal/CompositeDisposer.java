/*
 * Subscribe action that creates a fresh RunningStatistics for each subscriber, registers it in the
 * shared registry, and emits it. Disposing the emitter removes that entry from the registry again.
 */
package com.belrorix.camerakit.internal;

public final class CompositeDisposer implements SubscribeAction {
   public final SubscriptionRegistry subscriptions;

   public CompositeDisposer(SubscriptionRegistry subscriptions) {
      this.subscriptions = subscriptions;
   }

   @Override
   public final void subscribe(ObservableCreateEmitter emitter) {
      RunningStatistics statistics = new RunningStatistics();
      if(!DisposableHelper.isDisposed((Disposable)emitter.get())) {
         SubscriptionRegistry registry = this.subscriptions;
         // The removal action is installed on the emitter before the entry is added, so disposal
         // from here on takes the entry back out.
         DisposableHelper.replace(emitter, Disposable.fromAction(new RegistryRemoval(registry, statistics)));
         registry.entries.add(statistics);
      }

      // Disposal is checked again because it may have happened after registration, in which case
      // nothing is emitted.
      if(!DisposableHelper.isDisposed((Disposable)emitter.get())) {
         emitter.emit(statistics);
      }

   }
}
