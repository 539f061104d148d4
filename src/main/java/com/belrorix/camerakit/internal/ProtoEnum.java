package com.belrorix.camerakit.internal;

/** What CameraKitVariant, MediaType2 implement. */
public interface ProtoEnum {
    int getNumber();
}
