// Stand-in for the consent SDK's internal logger (not served): writes to the Android log.
package com.lansano.otpublishers.headless.Internal.Helper;

import android.util.Log;

public final class OTLogger {
    private OTLogger() {
    }

    public static void logException(Exception e, StringBuilder message, String tag, int priority) {
        Log.println(priority, tag.isEmpty() ? "OTSDK" : tag, message.toString() + e.getMessage());
    }
}
