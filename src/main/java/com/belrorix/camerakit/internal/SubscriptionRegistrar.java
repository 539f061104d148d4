/*
 * Emitter setup that creates a new RunningStatistics for each subscription, adds it to the shared
 * ResourceCollection, and emits it. A RemoveItemRunnable over that collection and entry is
 * installed as the emitter's disposable.
 */
package com.belrorix.camerakit.internal;

public final class SubscriptionRegistrar implements ObservableOnSubscribe {
    public final ResourceCollection subscriptions;

    public SubscriptionRegistrar(ResourceCollection collection) {
        this.subscriptions = collection;
    }

    @Override
    public final void subscribe(ObservableCreateEmitter emitter) {
        ResourceCollection collection;
        RunningStatistics statistics = new RunningStatistics();
        Disposable current = (Disposable) emitter.get();
        // Registration is skipped when the emitter is already disposed, so no entry is added that
        // nothing is set up to remove.
        if (!DisposableHelper.isDisposed(current)) {
            DisposableHelper.replace(emitter, Disposable.wrap(new RemoveItemRunnable(collection = this.subscriptions, statistics)));
            collection.items.add(statistics);
        }
        // Disposal is checked again because it may have happened after registration; onSuccess
        // goes only to a live emitter.
        Disposable latest = (Disposable) emitter.get();
        if (!DisposableHelper.isDisposed(latest)) {
            emitter.onSuccess(statistics);
        }
    }
}
