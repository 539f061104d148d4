/*
 * Source operator that, on each subscription, wraps the downstream callbacks in MappingCallbacks
 * with the stored mapper and subscribes them to the upstream source.
 */
package com.belrorix.camerakit.internal;

public final class TransformingObserver extends CompletableSource {
    public final Mapper transformer;

    public TransformingObserver(UpstreamSource upstreamSource, Mapper mapper) {
        super(upstreamSource);
        this.transformer = mapper;
    }

    @Override
    public final void subscribeActual(EmitterCallbacks emitterCallbacks) {
        MappingCallbacks mappingCallbacks = new MappingCallbacks(emitterCallbacks, this.transformer);
        this.source.subscribe(mappingCallbacks);
    }
}
