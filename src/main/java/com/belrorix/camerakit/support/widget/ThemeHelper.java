/*
 * Has no members; its private constructor blocks instantiation.
 */
package com.belrorix.camerakit.support.widget;

public final class ThemeHelper {
    private ThemeHelper() {
    }
}
