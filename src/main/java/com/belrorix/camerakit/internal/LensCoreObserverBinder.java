/*
 * Each subscription gets its own RunningStatistics, which is added to the lens core's statistics
 * collection and emitted once to the subscriber. Disposing the subscription runs a
 * RemoveListenerTask for that same object. If the emitter is disposed on entry, nothing is
 * registered or emitted.
 */
package com.belrorix.camerakit.internal;

public final class LensCoreObserverBinder implements ObservableOnSubscribe {

    public final DefaultLensCore lensCore;

    public LensCoreObserverBinder(DefaultLensCore lensCore1) {
        this.lensCore = lensCore1;
    }

    @Override
    public final void subscribe(ObservableCreateEmitter emitter) {
        RunningStatistics statistics = new RunningStatistics();
        if (!DisposableHelper.isDisposed((Disposable) emitter.get())) {
            DefaultLensCore lensCore = this.lensCore;
            DisposableHelper.set(emitter, Disposable.wrap(new RemoveListenerTask(lensCore, statistics)));
            lensCore.statistics.add(statistics);
        }
        // Checked again so nothing is emitted to a subscriber that disposed during registration.
        if (!DisposableHelper.isDisposed((Disposable) emitter.get())) {
            emitter.onNext(statistics);
        }
    }
}
