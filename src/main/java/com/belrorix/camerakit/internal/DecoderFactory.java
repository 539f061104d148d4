/*
 * Returns a new one-element qd2 array holding a fresh jy2 on every call.
 */
package com.belrorix.camerakit.internal;

public final class DecoderFactory implements xg3 {
    @Override
    public final qd2[] a() {
        return new qd2[]{new jy2()};
    }
}
