/*
 * Mutable holder for a frame's scale factor and its integer width and height.
 */
package com.belrorix.camerakit.internal;

public final class FrameSize {
    public float scale;
    public int width;
    public int height;
}
