/*
 * Maps a Boolean flag to a next step. False starts a fetch for the request's id and groupId
 * through the dependency's fetcher. True gives an immediate unit result with no fetch.
 */
package com.belrorix.camerakit.internal;

public final class ConditionalFetchFunction implements Mapper {
    public final LensCore dependency;
    public final FetchRequestParams request;

    public ConditionalFetchFunction(LensCore dependency, FetchRequestParams request) {
        this.dependency = dependency;
        this.request = request;
    }

    @Override
    public final Object apply(Object value) {
        FetchRequestParams fetchParams;
        // Unboxing throws NullPointerException if the value is null.
        return !((Boolean) value).booleanValue() ? FetchLens.fetch(this.dependency.getComponent().getFetcher(), new FetchRequest((fetchParams = this.request).id, fetchParams.groupId))
                : ModelLookup.just(UnitValue.INSTANCE);
    }
}
