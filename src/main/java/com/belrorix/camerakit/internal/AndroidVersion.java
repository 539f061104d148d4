/*
 * Reads the Android SDK level once, through reflection, into sdkInt, so the class still loads
 * where android.os.Build is absent.
 */
package com.belrorix.camerakit.internal;

public abstract class AndroidVersion {
    public static final Integer sdkInt;

    static {
        Integer integer;
        try {
            Class versionClass = Class.forName("android.os.Build$VERSION");
            Object object = versionClass.getField("SDK_INT").get(null);
            if (object instanceof Integer) {
                integer = (Integer) object;
            } else {
                integer = null;
            }
        } catch (Throwable ignored) {
            integer = null;
        }

        // A zero or negative reading is treated like a failed read, so sdkInt stays null.
        if (integer != null && integer > 0) {
            sdkInt = integer;
        } else {
            sdkInt = null;
        }

    }
}
