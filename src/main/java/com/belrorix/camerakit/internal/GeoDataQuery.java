/*
 * Maps a stub to a geo-data query: apply casts its input to ScopedSubscribeOn, rejects null, and
 * passes stub, api and queryConfig to fetchMetadataResponse under the name "queryGeoData" with
 * GeoDataQueryHandler.instance.
 */
package com.belrorix.camerakit.internal;

public final class GeoDataQuery implements Mapper {

    public final GrpcLensLandmarkersUriDataHandler api;
    public final LensRequest queryConfig;

    public GeoDataQuery(GrpcLensLandmarkersUriDataHandler api, LensRequest queryConfig) {
        this.api = api;
        this.queryConfig = queryConfig;
    }

    @Override
    public final Object apply(Object value) {
        ScopedSubscribeOn stub = (ScopedSubscribeOn) value;
        Preconditions2.checkNotNullParam(stub, "stub");
        return GrpcLensLandmarkersUriDataHandler.fetchMetadataResponse(api, stub, queryConfig, "queryGeoData", GeoDataQueryHandler.instance);
    }

}
