package com.belrorix.camerakit.internal;

public final class SubscriptionLogger implements Consumer3 {
    public final EventHandler source;

    public SubscriptionLogger(EventHandler source) {
        this.source = source;
    }

    @Override
    public final void accept(Object value) {

        // The value must be a non-null Disposable, but only the source name is logged.
        Preconditions2.checkArgumentNotNull((Disposable) value, "it");
        SharedState.lock.debug("EventAggregator", StringBuilders.appendAndBuild(new StringBuilder("Subscribed to publish ["), source.name, "] events"));
    }
}
