/*
 * Calls IBinder.getSuggestedMaxIpcSizeBytes and throws away the value it returns.
 */
package com.belrorix.camerakit.internal;

import android.os.IBinder;

public final class IpcSizeProbe {

    public static void queryMaxIpcSize() {
        IBinder.getSuggestedMaxIpcSizeBytes();
    }
}
