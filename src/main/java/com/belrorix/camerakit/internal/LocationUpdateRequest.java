/*
 * Value object for a location update request: an interval in milliseconds and a distance filter in
 * meters, compared, hashed and printed by value.
 */
package com.belrorix.camerakit.internal;

public final class LocationUpdateRequest extends AbstractLensTask {

    public final long updateIntervalMillis;
    public final float distanceFilterMeters;

    public LocationUpdateRequest(long updateIntervalMillis, float distanceFilterMeters) {
        super();
        this.updateIntervalMillis = updateIntervalMillis;
        this.distanceFilterMeters = distanceFilterMeters;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LocationUpdateRequest)) {
            return false;
        }
        LocationUpdateRequest startUpdating = (LocationUpdateRequest) other;
        if (this.updateIntervalMillis != startUpdating.updateIntervalMillis) {
            return false;
        }
        // Float.compare rather than ==, so NaN equals NaN and 0.0f differs from -0.0f, matching
        // Float.hashCode below.
        return Float.compare(this.distanceFilterMeters, startUpdating.distanceFilterMeters) == 0;
    }

    @Override
    public int hashCode() {
        // Example: 1000 ms and 5.0f give Long.hashCode 1000, then 31·1000 + Float.hashCode(5.0f) =
        // 31000 + 1084227584 = 1084258584.
        int hash = Long.hashCode(updateIntervalMillis);
        return (31 * hash) + Float.hashCode(distanceFilterMeters);
    }

    @Override
    public String toString() {
        return new StringBuilder("StartUpdating(updateIntervalMillis=")
                .append(updateIntervalMillis)
                .append(", distanceFilterMeters=").append(distanceFilterMeters).append(')').toString();
    }

}
