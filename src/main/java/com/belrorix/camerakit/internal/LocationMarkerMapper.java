/*
 * Maps a lens session stub to the location marker metadata response. It delegates to the owner's
 * static fetch with the stored request, the field name "locationMarkerMetadata" and the shared
 * parser.
 */
package com.belrorix.camerakit.internal;

/**
 * A mapper that fetches the location marker metadata with the given stub.
 */
public final class LocationMarkerMapper implements Mapper {

    public final GrpcLensLandmarkersUriDataHandler owner;
    public final LensRequest locationProvider;

    public LocationMarkerMapper(GrpcLensLandmarkersUriDataHandler owner, LensRequest locationProvider) {
        this.owner = owner;
        this.locationProvider = locationProvider;
    }

    @Override
    public final Object apply(Object o) {
        LensSession3 stub = (LensSession3) o;
        Preconditions2.checkNotNull(stub, "stub");
        LocationMarkerMetadataParser parser = LocationMarkerMetadataParser.INSTANCE;
        // The owner is passed explicitly because fetchMetadataResponse is static.
        return GrpcLensLandmarkersUriDataHandler.fetchMetadataResponse(
                owner,
                stub,
                this.locationProvider,
                "locationMarkerMetadata",
                parser
        );
    }
}
