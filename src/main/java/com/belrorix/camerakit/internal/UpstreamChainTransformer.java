/*
 * Builds a mapped view of an upstream source. Each call wraps the given upstream in a
 * MappedUpstream whose map function holds this transformer, giving it access to transformFactory,
 * mapper and scheduler.
 */
package com.belrorix.camerakit.internal;

public final class UpstreamChainTransformer implements RequestMapper2 {
    public final MarkerInterface3 transformFactory;
    public final Function12 mapper;
    public final EventStream scheduler;

    public UpstreamChainTransformer(MarkerInterface3 transformFactory, Function12 mapper, EventStream scheduler) {
        this.transformFactory = transformFactory;
        this.mapper = mapper;
        this.scheduler = scheduler;
    }

    @Override
    public final OutputListener map(ModelLookup upstream) {
        Preconditions2.checkParameterNotNull(upstream, "upstream");
        // A new map function is created for each upstream, so separate calls share no map function
        // instance.
        UpstreamMapFunction mapFunction = new UpstreamMapFunction(this);
        return new MappedUpstream(upstream, mapFunction);
    }
}
