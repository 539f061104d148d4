/*
 * Two-argument predicate reporting whether the current Location lies closer to the previous one
 * than the request's distance filter, that is, whether the movement is too small to count.
 */
package com.belrorix.camerakit.internal;

import android.location.Location;

public final class LocationMovementComparator implements ObjectPairPredicate {

    public final AbstractLensTask locationRequest;

    public LocationMovementComparator(AbstractLensTask locationUpdateRequestConfig) {
        this.locationRequest = locationUpdateRequestConfig;
    }

    @Override // com.belrorix.camerakit.internal.ObjectPairPredicate
    public final boolean test(Object obj, Object obj2) {
        Location location = (Location) obj;
        Location location2 = (Location) obj2;
        Preconditions2.checkNotNull(location, "previous");
        Preconditions2.checkNotNull(location2, "current");
        // The comparison is strict: with a 10 m filter, 9.9 m gives true and exactly 10 m gives
        // false. The request is cast to LocationUpdateRequest.
        return location2.distanceTo(location) < ((LocationUpdateRequest) this.locationRequest).distanceFilterMeters;
    }
}
