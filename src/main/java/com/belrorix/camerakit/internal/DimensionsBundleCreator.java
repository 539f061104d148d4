/*
 * Rebuilds a ga0 from a Bundle whose keys are 0 through 3 written in base 36. When a key is
 * absent, the three ints default to 0 and the float to 1.0.
 */
package com.belrorix.camerakit.internal;

import android.os.Bundle;

public final class DimensionsBundleCreator implements bv3 {
    @Override
    public final c64 d(Bundle bundle) {
        int i = ga0.e;
        int first = bundle.getInt(Integer.toString(0, 36), 0);
        int second = bundle.getInt(Integer.toString(1, 36), 0);
        int third = bundle.getInt(Integer.toString(2, 36), 0);
        float fourth = bundle.getFloat(Integer.toString(3, 36), 1.0f);
        return new ga0(first, second, third, fourth);
    }
}
