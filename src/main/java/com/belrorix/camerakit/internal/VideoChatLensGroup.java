/*
 * Singleton LensGroup built with the string VIDEO_CHAT passed to its superclass.
 */
package com.belrorix.camerakit.internal;

public final class VideoChatLensGroup extends LensGroup {
    public static final VideoChatLensGroup INSTANCE = new VideoChatLensGroup();

    public VideoChatLensGroup() {
        super("VIDEO_CHAT");
    }
}
