package com.belrorix.camerakit.internal;

public final class DisposableBinder implements ObservableOnSubscribe {
    
    public final EffectObserver disposables;

    public DisposableBinder(EffectObserver effectObserver) {
        this.disposables = effectObserver;
    }

    @Override
    public final void subscribe(Emitter2 emitter) {
        RunningStatistics effectRelay = new RunningStatistics();
        if (!Disposables.isDisposed((Value) emitter.get())) {
            EffectObserver effectObserver = this.disposables;
            Disposables.set(emitter, Value.wrap(new EffectListener(effectObserver, effectRelay)));
            effectObserver.relays.add(effectRelay);
        }
        if (!Disposables.isDisposed((Value) emitter.get())) {
            emitter.onNext(effectRelay);
        }
    }
}
