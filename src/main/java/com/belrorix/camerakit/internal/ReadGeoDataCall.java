/*
 * Maps a service stub to a readGeoData call. apply casts the input to ScopedSubscribeOn and
 * delegates to fetchMetadataResponse with the stored service and request options, the method name,
 * and GeoDataMapper to convert the response.
 */
package com.belrorix.camerakit.internal;

public final class ReadGeoDataCall implements Mapper {

    public final GrpcLensLandmarkersUriDataHandler service;
    public final LensRequest options;

    public ReadGeoDataCall(
            GrpcLensLandmarkersUriDataHandler service,
            LensRequest options
    ) {
        this.service = service;
        this.options = options;
    }

    @Override
    public Object apply(Object input) {
        ScopedSubscribeOn stub = (ScopedSubscribeOn) input;
        Preconditions2.checkNotNull(stub, "stub");
        return GrpcLensLandmarkersUriDataHandler.fetchMetadataResponse(
                service,
                stub,
                options,
                "readGeoData",
                GeoDataMapper.INSTANCE);
    }
}
