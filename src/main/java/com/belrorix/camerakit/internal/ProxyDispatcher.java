/*
 * SingleOnSubscribe that, on each subscription, posts a dispatch task carrying the emitter, lens
 * factory, monitor, input and session to the lens core context. It then stores the posted work's
 * handle in the emitter.
 */
package com.belrorix.camerakit.internal;

public final class ProxyDispatcher implements SingleOnSubscribe {
    public final LensCoreContext lensCore;
    public final Supplier lensFactory;
    public final Object input;
    public final Function12 session;
    public final DefaultPerformanceMonitor handler;

    public ProxyDispatcher(LensCoreContext lensCoreContext, Supplier lensFactory, DefaultPerformanceMonitor handler, Object input, Function12 session) {
        this.lensCore = lensCoreContext;
        this.lensFactory = lensFactory;
        this.input = input;
        this.session = session;
        this.handler = handler;
    }

    @Override
    public final void subscribe(Emitter subscription) {
        // If the subscriber has already disposed, nothing is posted, so no task runs for a
        // cancelled subscription.
        if (!DisposableHelper.isDisposed((Disposable) subscription.get())) {
            DispatchTask task = new DispatchTask(subscription, this.lensFactory, this.handler, this.input, this.session);
            LensCoreContext lensCoreContext = this.lensCore;
            lensCoreContext.getClass();
            // Storing the post handle in the emitter ties the posted work to the emitter, so
            // disposing the emitter reaches the task.
            DisposableHelper.set(subscription, lensCoreContext.post(task));
        }
    }
}
