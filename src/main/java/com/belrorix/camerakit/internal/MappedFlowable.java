/*
 * On each subscription, wraps the downstream subscriber with the mapper in a MappedSubscriber and
 * subscribes that to the upstream task.
 */
package com.belrorix.camerakit.internal;

public final class MappedFlowable extends AbstractEmitterTask {
    public final AbstractEmitterTask upstream;
    public final Mapper mapper;

    public MappedFlowable(AbstractEmitterTask upstream, Mapper mapper) {
        this.upstream = upstream;
        this.mapper = mapper;
    }

    @Override
    public final void subscribeActual(Subscriber s2) {
        MappedSubscriber subscriber = new MappedSubscriber(s2, mapper);
        upstream.subscribe(subscriber);
    }
}
