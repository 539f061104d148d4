/*
 * On subscribe, creates a RunningStatistics relay, registers it with the EffectObserver and emits
 * it. Both registration and emission happen only while the emitter is not disposed. The emitter's
 * disposable is set to an EffectListener that holds the observer and the relay.
 */
package com.belrorix.camerakit.internal;

public final class DisposableBinder implements ObservableOnSubscribe {
    
    public final EffectObserver disposables;

    public DisposableBinder(EffectObserver effectObserver) {
        this.disposables = effectObserver;
    }

    @Override
    public final void subscribe(ObservableCreateEmitter emitter) {
        RunningStatistics effectRelay = new RunningStatistics();
        if (!DisposableHelper.isDisposed((Disposable) emitter.get())) {
            EffectObserver effectObserver = this.disposables;
            DisposableHelper.set(emitter, Disposable.wrap(new EffectListener(effectObserver, effectRelay)));
            effectObserver.relays.add(effectRelay);
        }
        // This is checked again because the emitter may have been disposed between registration
        // and this point.
        if (!DisposableHelper.isDisposed((Disposable) emitter.get())) {
            emitter.onNext(effectRelay);
        }
    }
}
