/*
 * On each subscription it creates a fresh RunningStatistics, adds it to the holder's statistics
 * collection and emits it once. The emitter's disposable becomes a RemoveListenerTask2 for that
 * same object, so disposing the subscription runs that task. If the emitter is already disposed on
 * entry, nothing is registered or emitted.
 */
package com.belrorix.camerakit.internal;

public final class ContextObserverBinder implements ObservableOnSubscribe {
    public final LensCoreHolder lensCore;

    public ContextObserverBinder(LensCoreHolder lensCore1) {
        this.lensCore = lensCore1;
    }

    @Override
    public final void subscribe(ObservableCreateEmitter emitter) {
        RunningStatistics statistics = new RunningStatistics();
        if (!DisposableHelper.isDisposed((Disposable) emitter.get())) {
            LensCoreHolder lensCore = this.lensCore;
            DisposableHelper.set(emitter, Disposable.wrap(new RemoveListenerTask2(lensCore, statistics)));
            lensCore.statistics.add(statistics);
        }
        if (!DisposableHelper.isDisposed((Disposable) emitter.get())) {
            emitter.onNext(statistics);
        }
    }
}
