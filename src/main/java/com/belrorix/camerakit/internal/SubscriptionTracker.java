/*
 * On each subscribe, creates a RunningStatistics, adds it to the subscription list's listeners,
 * and emits it once. Disposing the emitter runs a ListRemover for that same entry.
 */
package com.belrorix.camerakit.internal;

public final class SubscriptionTracker implements ObservableOnSubscribe {
    public final SubscriptionList subscriptions;

    public SubscriptionTracker(SubscriptionList subscriptionList) {
        this.subscriptions = subscriptionList;
    }

    @Override
    public final void subscribe(ObservableCreateEmitter emitter) {
        RunningStatistics runningStatistics = new RunningStatistics();
        if (!DisposableHelper.isDisposed((Disposable) emitter.get())) {
            SubscriptionList subscriptionList = this.subscriptions;
            DisposableHelper.set(emitter, Disposable.wrap(new ListRemover(subscriptionList, runningStatistics)));
            subscriptionList.listeners.add(runningStatistics);
        }
        // Disposal is checked again because it can happen after registration. In that case nothing
        // is emitted.
        if (!DisposableHelper.isDisposed((Disposable) emitter.get())) {
            emitter.onNext(runningStatistics);
        }
    }
}
