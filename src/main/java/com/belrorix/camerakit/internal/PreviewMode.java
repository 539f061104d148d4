/*
 * A single shared FrameFormat instance whose string form is "Preview".
 */
package com.belrorix.camerakit.internal;

public final class PreviewMode extends FrameFormat {

    public static final PreviewMode INSTANCE = new PreviewMode();

    @Override
    public final String toString() {
        return "Preview";
    }
}
