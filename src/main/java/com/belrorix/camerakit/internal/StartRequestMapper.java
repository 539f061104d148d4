package com.belrorix.camerakit.internal;

/** {@link Mapper} that pairs the payload with each response and starts the request unless already started. */
public final class StartRequestMapper implements Mapper {

    public final RequestSource source;
    public final long timeoutMillis;

    public final Object payload;
    public final Supplier onStarted;
    public final Function12 onFinished;

    /**
     * @param source source whose state is checked and started
     * @param timeoutMillis timeout passed on to the start
     * @param payload first element of the pair
     * @param onStarted callback passed on to the start
     * @param onFinished callback passed on to the start
     */
    public StartRequestMapper(RequestSource source, long timeoutMillis, Object payload, Supplier onStarted, Function12 onFinished) {
        this.source = source;
        this.timeoutMillis = timeoutMillis;
        this.payload = payload;
        this.onStarted = onStarted;
        this.onFinished = onFinished;
    }

    @Override
    public final Object apply(Object it) {
        Preconditions2.checkNotNullParameter(it, "it");
        RequestSource source = this.source;
        long timeoutMillis = this.timeoutMillis;
        // The fixed payload goes first in the pair and the incoming response second.
        Pair2 pair = new Pair2(this.payload, it);
        Supplier onStarted = this.onStarted;
        Function12 onFinished = this.onFinished;
        Preconditions2.checkNotNullParameter(onStarted, "onStarted");
        Preconditions2.checkNotNullParameter(onFinished, "onFinished");
        ModelLookup result;
        // Already started: emit false at once and only refresh the timeout, so a second start is
        // never issued.
        if (source.state.started) {
            result = ModelLookup.just(Boolean.FALSE);
            LensState.updateTimeout(source.state, timeoutMillis);
        } else {
            // Not started: the start is deferred to subscription and carries the pair, the timeout
            // and both callbacks.
            result = ModelLookup.create(new StartRequestOnSubscribe(source.state, timeoutMillis, onStarted, source, pair, onFinished));
        }
        return result;
    }
}
