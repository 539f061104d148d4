/*
 * Reads an IBinder from a Bundle. On API 18 and above it calls Bundle.getBinder directly; on older
 * releases it falls back to reflection on getIBinder. The reflected Method is kept in a static
 * field after a successful lookup, so later calls skip the lookup. A lookup or invocation failure
 * is logged and yields null.
 */
package com.belrorix.camerakit.internal;

import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class BundleBinderUtil {

    public static IBinder getBinder(Bundle bundle, String key) {
        if (com.google.android.exoplayer2.util.Util.SDK_INT >= 18) {
            return bundle.getBinder(key);
        } else {
            if (getIBinderMethod == null) {
                try {
                    getIBinderMethod = Bundle.class.getMethod("getIBinder", String.class);
                    getIBinderMethod.setAccessible(true);
                } catch (NoSuchMethodException e) {
                    Log.i("BundleUtil", ErrorFormatter.formatWithStackTrace(
                            "Failed to retrieve getIBinder method",
                            e));
                    // A failed lookup returns null without storing anything, so the next call
                    // tries the lookup again.
                    return null;
                }
            }

            IBinder binder = null;

            try {
                binder = (IBinder) getIBinderMethod.invoke(bundle, key);
            } catch (InvocationTargetException
                    | IllegalAccessException
                    | IllegalArgumentException e) {
                // After an invocation error, binder stays null, so callers of getBinder must
                // handle a null result.
                Log.i("BundleUtil", ErrorFormatter.formatWithStackTrace(
                        "Failed to invoke getIBinder via reflection",
                        e));
            }

            return binder;
        }
    }

    public static Method getIBinderMethod;
}
