/*
 * Broadcast receiver that turns the current connectivity into an integer network code and passes
 * it to NetworkStateListener.updateNetworkType. The code comes from the ConnectivityManager's
 * active network type and, for mobile networks, from its subtype. On API 29 and later, code 5 is
 * instead routed through a CellularStateListener registered with the TelephonyManager, with the
 * plain update used as a fallback if that throws.
 */
package com.belrorix.camerakit.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public final class NetworkStateReceiver extends BroadcastReceiver {

    public final NetworkStateListener listener;

    public NetworkStateReceiver(NetworkStateListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        int i;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
        NetworkInfo activeNetworkInfo = null;
        // A missing ConnectivityManager and a SecurityException from getActiveNetworkInfo both end
        // with code 0.
        boolean available = connectivityManager != null;
        if (available) {
            try {
                activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            } catch (SecurityException unused) {
                available = false;
            }
        }
        if (!available) {
            i = 0;
        } else if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
            i = 1;
        } else {
            int type = activeNetworkInfo.getType();
            // Type 1 is ConnectivityManager.TYPE_WIFI. Types 0, 4 and 5 fall through to the
            // subtype switch, and any type not tested here gives 8.
            if (type == 1) {
                i = 2;
            } else if (type == 9) {
                i = 7;
            } else if (type == 6) {
                i = 5;
            } else if (type != 0 && type != 4 && type != 5) {
                i = 8;
            } else {
                // Mobile connections are classified by their subtype.
                switch (activeNetworkInfo.getSubtype()) {
                    case 1:
                    case 2:
                        i = 3;
                        break;
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                    case 11:
                    case 12:
                    case 14:
                    case 15:
                    case 17:
                        i = 4;
                        break;
                    case 13:
                        i = 5;
                        break;
                    case 18:
                        i = 2;
                        break;
                    case 20:
                        // Subtype 20 maps to 9 only when Util.SDK_INT is at least 29, otherwise to
                        // 0; subtypes not listed give 6.
                        if (com.google.android.exoplayer2.util.Util.SDK_INT >= 29) {
                            i = 9;
                            break;
                        } else {
                            i = 0;
                            break;
                        }
                    default:
                        i = 6;
                        break;
                }
            }
        }
        int sdkInt = com.google.android.exoplayer2.util.Util.SDK_INT;
        NetworkStateListener listener = this.listener;
        // Example: on API 31 with code 5, the listener is registered with mask 1048576 (1 << 20)
        // instead of 1. listen is then called again with mask 0, and the method returns without
        // calling updateNetworkType.
        if (sdkInt >= 29 && i == 5) {
            try {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
                // getClass throws NullPointerException if no TelephonyManager is returned. That
                // exception, and any other RuntimeException in this block, leads to
                // updateNetworkType with code 5.
                telephonyManager.getClass();
                CellularStateListener cellularStateListener = new CellularStateListener(listener);
                int events = 1;
                if (sdkInt >= 31) {
                    events = 1048576;
                }
                telephonyManager.listen(cellularStateListener, events);
                telephonyManager.listen(cellularStateListener, 0);
                return;
            } catch (RuntimeException unused) {
            }
        }
        NetworkStateListener.updateNetworkType(listener, i);
    }
}
