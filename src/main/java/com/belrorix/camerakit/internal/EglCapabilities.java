/*
 * Probes EGL support for two optional features. Each probe first rejects platform levels where its
 * check does not apply, then searches the extension string of the default EGL display for the
 * feature's extension name.
 */
package com.belrorix.camerakit.internal;

import android.content.Context;
import android.opengl.EGL14;

public abstract class EglCapabilities {
    public static boolean supportsSurfacelessContext() {
        if (com.google.android.exoplayer2.util.Util.SDK_INT < 17) {
            return false;
        } else {
            // EGL reports extensions as one space-separated string, and a null result counts as
            // unsupported.
            String eglExtensions = EGL14.eglQueryString(EGL14.eglGetDisplay(0), 12373);
            return eglExtensions != null && eglExtensions.contains("EGL_KHR_surfaceless_context");
        }
    }

    public static boolean supportsProtectedContent(Context context) {
        int sdkInt = com.google.android.exoplayer2.util.Util.SDK_INT;
        if (sdkInt < 24) return false;
        // Below API 26, devices matching the listed manufacturer or model checks report no
        // support, as do devices without the high-performance VR system feature.
        if (sdkInt < 26 && ("samsung".equals(com.google.android.exoplayer2.util.Util.MANUFACTURER) || "".equals(com.google.android.exoplayer2.util.Util.MODEL)))
            return false;
        if (sdkInt < 26 && !context.getPackageManager().hasSystemFeature("android.hardware.vr.high_performance"))
            return false;
        String eglExtensions = EGL14.eglQueryString(EGL14.eglGetDisplay(0), 12373);
        return eglExtensions != null && eglExtensions.contains("EGL_EXT_protected_content");
    }
}
