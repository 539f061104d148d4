/*
 * Rebuilds a LensCoreBundle from a Bundle whose keys are the base-36 strings for 0, 1 and 2.
 */
package com.belrorix.camerakit.internal;

import android.os.Bundle;

public final class IntArrayBundleReader implements BundleReader {

    @Override
    public final MarkerInterface fromBundle(Bundle bundle) {
        int trackIndex = bundle.getInt(Integer.toString(0, 36), -1);
        String key = Integer.toString(1, 36);

        int[] palette = bundle.getIntArray(key);
        key = Integer.toString(2, 36);

        int framesCount = bundle.getInt(key, -1);

        // A missing int key yields the -1 default, which is rejected here.
        if (trackIndex < 0 || framesCount < 0) {
            throw new IllegalArgumentException();
        } else {
            // Dereferencing palette throws NullPointerException when its key is absent.
            palette.getClass();
            return new LensCoreBundle(trackIndex, framesCount, palette);
        }
    }
}
