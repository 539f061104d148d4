package com.belrorix.camerakit.internal;

/** Static helpers for starting a flow and subscribing to an {@link Observable}. */
public abstract class FlowExtensionsKt {

    /**
     * Wraps a flow action for the given factory and seed in a disposable.
     */
    public static final SimpleDisposable createFlow(SessionFactory sessionFactory, FlowInput seed) {
        return Disposable.fromAction(new FlowAction(sessionFactory, seed));
    }

    public static final void subscribeObserver(Observable fluxToSubscribe, Consumer3 observer, SessionFactory session) {
        // A null source is rejected before subscribing.
        Preconditions2.checkNotNullParameter(fluxToSubscribe, "<this>");
        fluxToSubscribe.subscribe(observer, session);
    }
}
