/*
 * Has no members, and the private constructor keeps any instance from being made.
 */
package com.belrorix.camerakit.support.widget;

public final class AnimationHelper {
    private AnimationHelper() {
    }
}
