/*
 * Posts single-value work to the lens core's context when subscribed: it bundles the emitter,
 * handler, tracker, key and observer into a ProcessingStep and hands that step to the context.
 */
package com.belrorix.camerakit.internal;

import java.util.Objects;

public final class DefaultTrackerSubscribeTask implements SingleOnSubscribe {
    public final LensCoreContext context;
    public final Supplier handler;

    public DefaultTrackerSubscribeTask(LensCoreContext lensCoreContext, Supplier handler, DefaultTracker listener, Object key, Function12 observer) {
        this.context = lensCoreContext;
        this.handler = handler;
        this.listener = listener;
        this.key = key;
        this.observer = observer;
    }

    @Override
    public final void subscribe(Emitter singleEmitter) {
        if (!DisposableHelper.isDisposed((Disposable) singleEmitter.get())) {
            ProcessingStep task = new ProcessingStep(singleEmitter, this.handler, this.listener, this.key, this.observer);
            LensCoreContext lensCoreContext = this.context;
            Objects.requireNonNull(lensCoreContext);
            // Storing the posted task's disposable in the emitter means disposing the emitter also
            // disposes the task; if the emitter was disposed in the meantime, set disposes the
            // task at once.
            DisposableHelper.set(singleEmitter, lensCoreContext.post(task));
        }
    }

    public final DefaultTracker listener;
    public final Object key;
    public final Function12 observer;
}
