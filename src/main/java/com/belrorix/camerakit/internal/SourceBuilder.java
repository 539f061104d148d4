/*
 * Builds a ProviderSource by mapping the model lookup through a SourceMapper bound to this builder
 * and turning the result into a source handle.
 */
package com.belrorix.camerakit.internal;

public final class SourceBuilder implements Builder {
    public final ModelLookup source;
    public final BooleanToBuilderMapper scheduler;

    public SourceBuilder(ModelLookup source, BooleanToBuilderMapper scheduler) {
        this.source = source;
        this.scheduler = scheduler;
    }

    @Override
    public final Object build() {
        SourceMapper mapper = new SourceMapper(this);
        ModelLookup source = this.source;
        // Fails with a NullPointerException at build time when no model lookup was supplied.
        source.getClass();
        SourceHandle handle = new MappedModelLookup(source, mapper).toSourceHandle();
        return new ProviderSource(handle);
    }
}
