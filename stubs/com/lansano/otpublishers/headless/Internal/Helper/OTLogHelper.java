// Stand-in for the consent SDK's internal log helper (not served): writes to the Android log.
package com.lansano.otpublishers.headless.Internal.Helper;

import android.util.Log;

public final class OTLogHelper {
    private OTLogHelper() {
    }

    public static void logException(String message, Exception e, String tag, int priority) {
        Log.println(priority, tag.isEmpty() ? "OTSDK" : tag, message + e.getMessage());
    }
}
