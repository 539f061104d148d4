/*
 * On each subscribe, creates a RunningStatistics, adds it to the observer list's listeners, and
 * emits it once to the new subscriber. Disposing the emitter runs a ListenerRemover2 for that same
 * entry. Disposal is checked before each step, so an emitter that is already disposed registers
 * nothing and receives nothing.
 */
package com.belrorix.camerakit.internal;

public final class ObserverSubscriptionTracker implements ObservableOnSubscribe {
    public final ObserverList subscriptions;

    public ObserverSubscriptionTracker(ObserverList observerList) {
        this.subscriptions = observerList;
    }

    @Override
    public final void subscribe(ObservableCreateEmitter emitter) {
        RunningStatistics runningStatistics = new RunningStatistics();
        if (!DisposableHelper.isDisposed((Disposable) emitter.get())) {
            ObserverList observerList = this.subscriptions;
            DisposableHelper.set(emitter, Disposable.wrap(new ListenerRemover2(observerList, runningStatistics)));
            observerList.listeners.add(runningStatistics);
        }
        if (!DisposableHelper.isDisposed((Disposable) emitter.get())) {
            emitter.onNext(runningStatistics);
        }
    }
}
