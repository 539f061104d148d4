/*
 * On subscribe, builds a TaskRunnable from the emitter and the stored supplier, holder, input and
 * transform. It schedules that runnable on the lens core and stores the returned Disposable in the
 * emitter. Nothing is scheduled if the emitter is already disposed.
 */
package com.belrorix.camerakit.internal;

public final class TaskSubscriber implements Action {
    public final LensCoreContext lensCore;
    public final Supplier supplier;
    public final Object input;
    public final Function12 transform;
    public final ResultHolder holder;

    public TaskSubscriber(LensCoreContext lensCore, Supplier supplier, ResultHolder holder, Object input, Function12 transform) {
        this.lensCore = lensCore;
        this.supplier = supplier;
        this.input = input;
        this.transform = transform;
        this.holder = holder;
    }

    @Override
    public final void accept(Emitter emitter) {
        if (!DisposableHelper.isDisposed((Disposable) emitter.get())) {
            TaskRunnable task = new TaskRunnable(emitter, this.supplier, this.holder, this.input, this.transform);
            LensCoreContext lensCore = this.lensCore;
            // getClass throws NullPointerException if lensCore is null.
            lensCore.getClass();
            // replace places the schedule's Disposable in the emitter, so disposing the emitter
            // also disposes the scheduled work.
            DisposableHelper.replace(emitter, lensCore.schedule(task));
        }
    }
}
