package com.belrorix.camerakit.internal;

import android.os.Handler;
import android.os.Looper;

public abstract class MainThreadScheduler2 {

    public static final HandlerScheduler2 mainScheduler =
            new HandlerScheduler2(new Handler(Looper.getMainLooper()));

}
