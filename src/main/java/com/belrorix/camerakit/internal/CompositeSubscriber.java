/*
 * On each subscription, creates a fresh RunningStatistics, adds it to the LensTracker's listeners
 * and emits it once. Before that, the emitter's disposable is replaced with one that runs
 * TrackerStatisticsAction with the tracker and the statistics, so disposing the subscription runs
 * that action.
 */
package com.belrorix.camerakit.internal;

public final class CompositeSubscriber implements ObservableOnSubscribe {
    public final com.belrorix.camerakit.internal.LensTracker compositeDisposable;

    public CompositeSubscriber(com.belrorix.camerakit.internal.LensTracker compositeDisposable) {
        this.compositeDisposable = compositeDisposable;
    }

    @Override
    public void subscribe(ObservableCreateEmitter emitter) {
        final RunningStatistics statistics = new RunningStatistics();
        // Registration and its cleanup action are set up only while the emitter is not yet
        // disposed.
        if (!DisposableHelper.isDisposed((Disposable) emitter.get())) {
            DisposableHelper.replace(emitter,
                    Disposable.fromAction(new TrackerStatisticsAction(compositeDisposable, statistics)));
            compositeDisposable.listeners.add(statistics);
        }
        // Checked again because disposal can happen between registration and emission.
        if (!DisposableHelper.isDisposed((Disposable) emitter.get())) {
            emitter.onNext(statistics);
        }
    }
}
