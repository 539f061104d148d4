/*
 * Maps each emitted item to a new EventEmitterWrapper around the held mapper and a source emitter
 * chosen by the item's type.
 */
package com.belrorix.camerakit.internal;

public final class ConditionalSourceMapper implements Mapper {
    public final LazyFlowHolder source;
    public final ObservableSubscribeOn mapper;

    public ConditionalSourceMapper(LazyFlowHolder source, ObservableSubscribeOn mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    public final Object apply(Object it) {
        AbstractProtoBase2 emitter = (AbstractProtoBase2) it;
        Preconditions2.checkNotNullParameter(emitter, "it");
        AbstractEmitterTask from;
        // A LensAction switches to a query with AllQueryCriteria on the source's provider; any
        // other item gets the empty emitter.
        if (emitter instanceof LensAction) {
            from = source.provider.query(AllQueryCriteria.INSTANCE);
        } else {
            from = EmptyEmitters.EMPTY;
        }
        EmitterTaskAdapter adapter = new EmitterTaskAdapter(from);
        return new EventEmitterWrapper(adapter, mapper);
    }
}
