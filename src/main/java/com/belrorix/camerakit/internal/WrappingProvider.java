/*
 * Provider that wraps each data model obtained from the source in a new ModelWrapper.
 */
package com.belrorix.camerakit.internal;

public final class WrappingProvider implements Provider3 {

    public final CacheEntryProvider source;

    public WrappingProvider(CacheEntryProvider source) {
        this.source = source;
    }

    @Override
    public final Object get() {
        // The source must return a DataModel, otherwise ClassCastException; each get creates a new
        // wrapper.
        DataModel model = (DataModel) source.get();
        return new ModelWrapper(model);
    }
}
