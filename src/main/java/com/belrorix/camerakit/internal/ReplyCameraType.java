package com.belrorix.camerakit.internal;

public final class ReplyCameraType extends NamedConstant {

    /**
     * Shared instance named "REPLY_CAMERA".
     */
    public static final ReplyCameraType INSTANCE = new ReplyCameraType();

    public ReplyCameraType() {
        super("REPLY_CAMERA");
    }
}
