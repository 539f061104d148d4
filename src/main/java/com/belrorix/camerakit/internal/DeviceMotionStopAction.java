/*
 * Closes the device motion tracker held in a shared reference, if there is one, and then clears
 * that reference so later runs find nothing to close.
 */
package com.belrorix.camerakit.internal;

import com.dalmenix.sdk.DeviceMotionTracker;

import java.io.Closeable;
import java.io.IOException;

public final class DeviceMotionStopAction implements Task2 {

    public final ObjectRef holder;

    public DeviceMotionStopAction(ObjectRef holder) {
        this.holder = holder;
    }

    @Override
    public final void run() throws IOException {
        ObjectRef activeHolder = this.holder;
        Preconditions2.checkParameter(activeHolder, "$activeDeviceMotionTracker");
        Closeable tracker = (DeviceMotionTracker) activeHolder.value;
        if (tracker != null) {
            // If close throws, the reference is not cleared, because the exception skips the
            // assignment below.
            tracker.close();
        }
        activeHolder.value = null;
    }
}
