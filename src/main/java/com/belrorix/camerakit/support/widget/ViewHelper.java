/*
 * Holds nothing, and the private constructor keeps any instance from being made.
 */
package com.belrorix.camerakit.support.widget;

public final class ViewHelper {
    private ViewHelper() {
    }
}
