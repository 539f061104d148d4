/*
 * On subscription, schedules a ScheduledEmission that carries the supplier, options, value and
 * function on the given LensCoreContext, and ties the scheduled task to the emitter.
 */
package com.belrorix.camerakit.internal;

public final class DisposableSubscriber implements SingleOnSubscribe {
    public final Supplier supplier;
    public final TaskOptions options;
    public final LensCoreContext scheduler;

    public final Function12 function;
    public final Object value;

    public DisposableSubscriber(LensCoreContext scheduler, Supplier supplier, TaskOptions options, Object value, Function12 function) {
        this.scheduler = scheduler;
        this.supplier = supplier;
        this.value = value;
        this.function = function;
        this.options = options;
    }

    @Override // com.belrorix.camerakit.internal.SingleOnSubscribe
    public final void subscribe(Emitter emitter) {
        // An emitter that is already disposed gets no task; otherwise the handle returned by
        // schedule is stored in the emitter's disposable slot.
        if (!DisposableHelper.isDisposed((Disposable) emitter.get())) {
            ScheduledEmission task = new ScheduledEmission(emitter, this.supplier, this.options, this.value, this.function);
            DisposableHelper.set(emitter, this.scheduler.schedule(task));
        }
    }
}
