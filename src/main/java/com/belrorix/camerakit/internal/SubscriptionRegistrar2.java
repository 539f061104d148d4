/*
 * On each subscribe, a new RunningStatistics is registered with the restarter and emitted once.
 * Disposing the emitter removes it again through ListenerRemover.
 */
package com.belrorix.camerakit.internal;

public final class SubscriptionRegistrar2 implements SubscribeAction {
    public final TrackerRestarter restarter;

    public SubscriptionRegistrar2(TrackerRestarter restarter) {
        this.restarter = restarter;
    }

    @Override
    public final void subscribe(ObservableCreateEmitter emitter) {
        RunningStatistics statistics = new RunningStatistics();
        if (!DisposableHelper.isDisposed(((Disposable) emitter.get()))) {
            // The remover is installed before the listener is added, so disposal always has a way
            // to undo it.
            DisposableHelper.replace(emitter, Disposable.fromAction(new ListenerRemover(this.restarter, statistics)));
            this.restarter.listeners.add(statistics);
        }
        // Checked again, so an emitter disposed after registration emits nothing.
        if (!DisposableHelper.isDisposed(((Disposable) emitter.get()))) {
            emitter.emit(statistics);
        }
    }
}
