/*
 * Each subscription wraps the downstream observer in its own LoggingObserver with the shared
 * logger and subscribes that wrapper to upstream.
 */
package com.belrorix.camerakit.internal;

public final class ChainedSubscriber extends ModelLookup {
    public final ModelLookup upstream;
    public final EventPublishLogger logger;

    public ChainedSubscriber(ModelLookup upstream, EventPublishLogger logger) {
        this.upstream = upstream;
        this.logger = logger;
    }

    @Override
    public final void subscribeActual(Observer2 observer) {
        LoggingObserver loggingObserver = new LoggingObserver(observer, this.logger);
        this.upstream.subscribe(loggingObserver);
    }
}
