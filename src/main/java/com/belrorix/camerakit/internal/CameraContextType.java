package com.belrorix.camerakit.internal;

/** The common supertype of LiveCameraType, StoryReplyType, each of which is known by the name it passes in. */
public abstract class CameraContextType {
    public final String name;

    protected CameraContextType(String name) {
        this.name = name;
    }
}
