/*
 * SingleOnSubscribe that, when subscribed, posts a PostCallbackAction carrying the emitter,
 * factory, scheduler, tag and mapper to the LensCoreContext, then installs the Disposable returned
 * by post on the emitter so the posted work is tied to the subscription.
 */
package com.belrorix.camerakit.internal;

public final class ObserverSubscriber implements SingleOnSubscribe {
    public final LensCoreContext upstream;
    public final Supplier factory;
    public final Object tag;
    public final Function12 mapper;
    public final MemoryUsageOperation scheduler;

    public ObserverSubscriber(LensCoreContext upstream, Supplier factory, MemoryUsageOperation scheduler, Object tag, Function12 mapper) {
        this.upstream = upstream;
        this.factory = factory;
        this.tag = tag;
        this.mapper = mapper;
        this.scheduler = scheduler;
    }

    @Override
    public final void subscribe(Emitter emitter) {
        // An already disposed emitter returns here, so nothing is posted.
        if (DisposableHelper.isDisposed((Disposable) emitter.get())) {
            return;
        }
        PostCallbackAction action = new PostCallbackAction(emitter, factory, scheduler, tag, mapper);
        LensCoreContext context = upstream;
        context.getClass();
        DisposableHelper.set(emitter, context.post(action));
    }
}
