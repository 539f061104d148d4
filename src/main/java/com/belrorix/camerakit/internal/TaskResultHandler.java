/*
 * Registers a new RunningStatistics with the applicator's listeners and emits it. The disposable
 * is installed before registering, and both steps run only while the emitter is live. The second
 * disposed check keeps onNext from reaching an emitter disposed in between.
 */
package com.belrorix.camerakit.internal;

public final class TaskResultHandler implements ObservableOnSubscribe {
    public final RemoveFilterByIdOperation applicator;

    public TaskResultHandler(RemoveFilterByIdOperation applicator) {
        this.applicator = applicator;
    }

    @Override
    public final void subscribe(ObservableCreateEmitter emitter) {
        RunningStatistics statistics = new RunningStatistics();
        if (!DisposableHelper.isDisposed((Disposable) emitter.get())) {
            DisposableHelper.set(emitter, Disposable.k(new RemoveFromSetTask(this.applicator, statistics)));
            this.applicator.listeners.add(statistics);
        }
        if (!DisposableHelper.isDisposed((Disposable) emitter.get())) {
            emitter.onNext(statistics);
        }
    }
}
