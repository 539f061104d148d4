package com.belrorix.camerakit.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

/**
 * Registers a broadcast receiver through the Context overload that takes flags, passing n as those
 * flags. No broadcast permission is required, and with a null scheduler Handler the receiver runs
 * on the main thread.
 */
public abstract class ReceiverCompat {
    public static void registerReceiver(final Context context, final BroadcastReceiver broadcastReceiver, final IntentFilter intentFilter, final int n) {
        // Rejects a null context before any registration is attempted.
        Preconditions2.checkNotNull(context, "<this>");
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(broadcastReceiver, intentFilter, null, null, n);
        } else {
            context.registerReceiver(broadcastReceiver, intentFilter, null, null, n);
        }
    }
}
