/*
 * Immutable pair of a capture frame rate and a temporal layer count. It compares by value, hashes
 * both fields, and writes both to an Android Parcel.
 */
package com.belrorix.camerakit.internal;

import android.os.Parcel;

public final class TemporalLayerSettings implements pq3 {
    public final float captureFrameRate;
    public final int svcTemporalLayerCount;

    public TemporalLayerSettings(int svcTemporalLayerCount, float captureFrameRate) {
        this.captureFrameRate = captureFrameRate;
        this.svcTemporalLayerCount = svcTemporalLayerCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && TemporalLayerSettings.class == obj.getClass()) {
            TemporalLayerSettings temporalLayerSettings = (TemporalLayerSettings) obj;
            // Requires the exact same class, and compares the float with ==.
            return this.captureFrameRate == temporalLayerSettings.captureFrameRate && this.svcTemporalLayerCount == temporalLayerSettings.svcTemporalLayerCount;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // For example, rate 0.0f and count 3 give (0 + 527) * 31 + 3 = 16340, because the float
        // hash of 0.0f is 0.
        return (Float.valueOf(this.captureFrameRate).hashCode() + 527) * 31 + this.svcTemporalLayerCount;
    }

    public String toString() {
        return "smta: captureFrameRate=" + this.captureFrameRate + ", svcTemporalLayerCount=" + this.svcTemporalLayerCount;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The float is written first, then the int, so any reader must take them in the same
        // order.
        parcel.writeFloat(this.captureFrameRate);
        parcel.writeInt(this.svcTemporalLayerCount);
    }
}
