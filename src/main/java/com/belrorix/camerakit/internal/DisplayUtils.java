/*
 * Display helpers: one turns a Display's Surface rotation constant into degrees, and the other
 * finds the default Display through the window system service.
 */
package com.belrorix.camerakit.internal;

import android.content.Context;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

public abstract class DisplayUtils {
    public static final int getRotationDegrees(Display display) {
        int rotation = display.getRotation();
        // ROTATION_0 returns 0 directly. The three other known constants map to 90, 180 or 270,
        // and any other value throws IllegalArgumentException.
        if (rotation != 0) {
            return switch (rotation) {
                case Surface.ROTATION_90 -> 90;
                case Surface.ROTATION_180 -> 180;
                case Surface.ROTATION_270 -> 270;
                default -> throw new IllegalArgumentException("Unexpected Surface rotation: " + display.getRotation());
            };

        } else
            return 0;
    }

    public static final Display getDefaultDisplay(Context context) {
        Preconditions2.checkNotNullParameter(context, "<this>");
        Object systemService = context.getSystemService("window");
        WindowManager wm = null;
        // A missing service, or one that is not a WindowManager, makes the method return null
        // instead of throwing.
        if (systemService instanceof WindowManager) {
            wm = (WindowManager) systemService;
        }
        return wm == null ? null : wm.getDefaultDisplay();
    }
}
