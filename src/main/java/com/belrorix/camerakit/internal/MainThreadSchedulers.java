/*
 * Holds one process-wide scheduler that runs posted work on Android's main-thread looper.
 */
package com.belrorix.camerakit.internal;

import android.os.Handler;
import android.os.Looper;

public abstract class MainThreadSchedulers {

    public static final HandlerScheduler mainScheduler =
            new HandlerScheduler(new Handler(Looper.getMainLooper()));

}
