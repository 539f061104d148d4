/*
 * Mapper that resolves the stored source's transformer through a ModelLookup built for each
 * incoming ModelState.
 */
package com.belrorix.camerakit.internal;

public final class ProjectionFunction implements Mapper {
    public final ApplyFiltersWithTransformer source;

    public ProjectionFunction(ApplyFiltersWithTransformer source) {
        this.source = source;
    }

    @Override
    public final Object apply(Object receiver) {
        ModelState it = (ModelState) receiver;
        Preconditions2.checkNotNull(it, "");
        return ModelLookup.forState(it).resolve(source.transformer);
    }
}
