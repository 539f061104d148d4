/*
 * Completable that subscribes to source on the given scheduler instead of on the calling thread.
 */
package com.belrorix.camerakit.internal;

public final class SubscribeOnCompletable extends CompletableBase {
    public final CompletableBase source;
    public final Scheduler scheduler;

    public SubscribeOnCompletable(CompletableBase completable, Scheduler scheduler) {
        this.source = completable;
        this.scheduler = scheduler;
    }

    @Override
    public final void subscribeActual(CompletableObserver completableObserver) {
        SubscribeOnObserver subscribeOnObserver = new SubscribeOnObserver(completableObserver, source);
        // onSubscribe is called before scheduling, so downstream holds the disposable and can
        // cancel before the work runs.
        completableObserver.onSubscribe(subscribeOnObserver);
        Disposable scheduleDirect = scheduler.scheduleDirect(subscribeOnObserver);
        SequentialHolder sequentialHolder = subscribeOnObserver.holder;
        sequentialHolder.getClass();
        // The scheduled task's handle is stored in the observer's holder, so disposing downstream
        // also cancels the pending task.
        DisposableHelper.set(sequentialHolder, scheduleDirect);
    }
}
