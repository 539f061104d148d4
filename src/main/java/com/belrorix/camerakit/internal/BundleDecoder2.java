/*
 * Rebuilds a FlaggedBundle from a Bundle whose keys are the base-36 strings of 0, 1 and 2, that is
 * "0", "1" and "2".
 */
package com.belrorix.camerakit.internal;

import android.os.Bundle;

public final class BundleDecoder2 implements Bundleable {
    public final MarkerInterface fromBundle(Bundle bundle) {
        BundleDecoder2 decoder = FlaggedBundle.DEFAULT;
        // Key 0 must hold 3; an absent key reads as -1 and also throws. When key 1 is false, key 2
        // is never read.
        if (bundle.getInt(Integer.toString(0, 36), -1) != 3) {
            throw new IllegalArgumentException();
        } else if (bundle.getBoolean(Integer.toString(1, 36), false)) {
            return new FlaggedBundle(bundle.getBoolean(Integer.toString(2, 36), false));
        } else {
            return new FlaggedBundle();
        }
    }
}
