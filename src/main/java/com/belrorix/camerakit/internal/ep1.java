/*
 * Restores an fp1 from a Bundle by wrapping the bundle in a ze1 reader.
 */
package com.belrorix.camerakit.internal;

import android.os.Bundle;

public final class ep1 implements bv3 {
    @Override
    public final c64 d(Bundle bundle) {
        fp1 ignored = fp1.y;
        ze1 reader = new ze1(bundle);
        return new fp1(reader);
    }
}
