/*
 * On subscribe, schedules a CoreManagerResultAction on the lens-core context unless the emitter's
 * current releasable is already released. The handle that schedule returns is then stored into the
 * emitter through ReleasableRefs.replace.
 */
package com.belrorix.camerakit.internal;

public final class SubscriptionStarter implements SingleOnSubscribe {
    public final LensCoreContext scheduler;
    public final Supplier context;
    public final Object payload;
    public final Function12 policy;
    public final ResultHandler handler;

    /**
     * The argument order differs from the field order: handler comes third here, before payload
     * and policy.
     */
    public SubscriptionStarter(LensCoreContext scheduler, Supplier context, ResultHandler handler, Object payload, Function12 policy) {
        this.scheduler = scheduler;
        this.context = context;
        this.payload = payload;
        this.policy = policy;
        this.handler = handler;
    }

    @Override
    public final void subscribe(Emitter emitter) {
        if (!ReleasableRefs.isReleased((Releasable)emitter.get())) {
            CoreManagerResultAction task = new CoreManagerResultAction(emitter, context, handler, payload, policy);
            Releasable disposable = scheduler.schedule(task);
            ReleasableRefs.replace(emitter, disposable);
        }

    }
}
