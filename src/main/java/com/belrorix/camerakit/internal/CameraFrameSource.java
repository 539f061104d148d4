/*
 * Message builder that starts from SnapcodeMessage's default instance.
 */
package com.belrorix.camerakit.internal;

public final class CameraFrameSource extends MessageBuilder {


    public CameraFrameSource() {
        super(SnapcodeMessage.getDefaultInstance());
    }
}
