/*
 * Schedules an operation on the lens core context when a single-value subscriber arrives, wrapping
 * the start and finish callbacks in a PostEffectAction.
 */
package com.belrorix.camerakit.internal;

/**
 * Generic subscriber to each operation.
 */
public final class OperationObserver implements SingleOnSubscribe {
    public final LensCoreContext session;
    public final Supplier onStarted;
    public final Object operation;
    public final Function12 onFinished;
    public final DefaultLensCore subscriber;

    public OperationObserver(LensCoreContext session, Supplier onStarted, DefaultLensCore subscriber, Object op, Function12 onFinished) {
        this.session = session;
        this.onStarted = onStarted;
        this.operation = op;
        this.onFinished = onFinished;
        this.subscriber = subscriber;
    }

    @Override
    public final void subscribe(Emitter emitter) {
        // An emitter already disposed at subscribe time schedules nothing; otherwise the
        // Disposable returned by schedule is stored in the emitter.
        if (!DisposableHelper.isDisposed((Disposable) emitter.get())) {
            PostEffectAction action =
                    new PostEffectAction(emitter, this.onStarted, subscriber, this.operation, this.onFinished);
            DisposableHelper.set(emitter, this.session.schedule(action));
        }
    }
}
