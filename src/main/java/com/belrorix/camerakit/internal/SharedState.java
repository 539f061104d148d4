/*
 * Static holder that exposes the shared LensLibraryLog logger as lock, plus a volatile handler
 * array that starts empty; because the field is volatile, a newly assigned array is visible to all
 * threads.
 */
package com.belrorix.camerakit.internal;

import java.util.ArrayList;
import java.util.logging.Handler;

public abstract class SharedState {

    public static final LensLibraryLog lock = LensLibraryLog.logger;
    public static volatile Handler[] handlers;

    static {
        new ArrayList<>();
        handlers = new Handler[0];
    }
}
