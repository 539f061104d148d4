/*
 * Subscription source that creates a RunningStatistics, registers it in the bridge's items with a
 * disposable that removes it again, and emits it unless the emitter has been disposed.
 */
package com.belrorix.camerakit.internal;

public final class SubscriptionCollector
        implements ObservableOnSubscribe {

    public final StatisticsBridge bridge;

    public SubscriptionCollector(
            StatisticsBridge bridge
    ) {
        this.bridge = bridge;
    }

    @Override
    public void subscribe(
            ObservableCreateEmitter emitter
    ) {
        RunningStatistics clock = new RunningStatistics();
        if (!DisposableHelper.isDisposed(
                (Disposable) emitter.get()
        )) {
            // The remover is attached before the statistics object is added, so disposing the
            // emitter afterwards always undoes the add.
            DisposableHelper.set(emitter, Disposable.k(
                    new ObserverRemover(
                            bridge,
                            clock
                    )
            ));
            bridge.items.add(clock);
        }
        // Checked again because disposal may happen between registering and emitting; a disposed
        // emitter gets no item.
        if (!DisposableHelper.isDisposed(
                (Disposable) emitter.get()
        )) {
            emitter.onNext(clock);
        }
    }
}
