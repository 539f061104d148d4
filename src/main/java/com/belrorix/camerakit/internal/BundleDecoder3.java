/*
 * Rebuilds a PositionInfo from a Bundle whose keys are the base-36 strings "0" to "6".
 */
package com.belrorix.camerakit.internal;

import android.os.Bundle;

public final class BundleDecoder3 implements BundleParser {

    @Override
    public MarkerInterface fromBundle(Bundle bundle) {
        int initMarker = PositionInfo.initMarker;
        // A missing int entry becomes -1 and a missing long entry becomes a fixed large negative
        // default, while the two null arguments are never read from the bundle.
        return new PositionInfo(
                null,
                bundle.getInt(Integer.toString(0, 36), -1),
                (LensCacheKey) BundleUtil.fromNullableBundle(LensCacheKey.CREATOR, bundle.getBundle(Integer.toString(1, 36))),
                null,
                bundle.getInt(Integer.toString(2, 36), -1),
                bundle.getLong(Integer.toString(3, 36), -9223372036854775807L),
                bundle.getLong(Integer.toString(4, 36), -9223372036854775807L),
                bundle.getInt(Integer.toString(5, 36), -1),
                bundle.getInt(Integer.toString(6, 36), -1));
    }

}
