/*
 * Rebuilds an OptionalFlag from a Bundle whose keys are small integers written in base 36.
 */
package com.belrorix.camerakit.internal;

import android.os.Bundle;

public final class FlagBundleCreator
    implements BundleableCreator {
    @Override
    public final MarkerInterface fromBundle(Bundle bundle) {
        FlagBundleCreator creator = OptionalFlag.CREATOR;
        // Key "0" must hold 0, and a missing key reads as -1 and throws; key "1" says whether key
        // "2" holds a value.
        if (bundle.getInt(Integer.toString(0, 36), -1) == 0) {
            if (bundle.getBoolean(Integer.toString(1, 36), false)) {
                return new OptionalFlag(bundle.getBoolean(Integer.toString(2, 36), false));
            }
            return new OptionalFlag();
        }
        throw new IllegalArgumentException();
    }
}
