package com.belrorix.camerakit.internal;

/**
 * An {@link Action} that, unless the emitter is already disposed, schedules a {@link ResultPostLambda}
 * on the {@link LensCoreContext} and sets the scheduled task as the emitter's disposable.
 */
public final class SubscriberBinder implements SingleOnSubscribe {

    public final LensCoreContext scheduler;
    public final Supplier mapper;
    public final ComplexEffectObserver listener;
    public final Object argument;
    public final Function12 handler;

    public SubscriberBinder(
            LensCoreContext scheduler,
            Supplier mapper,
            ComplexEffectObserver listener,
            Object argument,
            Function12 handler
    ) {
        this.scheduler = scheduler;
        this.mapper = mapper;
        this.argument = argument;
        this.handler = handler;
        this.listener = listener;
    }

    @Override
    public final void subscribe(Emitter emitter) {
        if (DisposableHelper.isDisposed((Disposable) emitter.get())) return;
        ResultPostLambda resultPost = new ResultPostLambda(
                emitter, mapper, listener, argument, handler
        );
        DisposableHelper.set(emitter, scheduler.post(resultPost));
    }
}
