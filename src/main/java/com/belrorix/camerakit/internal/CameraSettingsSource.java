/*
 * Message builder that starts from the SortOptions default instance.
 */
package com.belrorix.camerakit.internal;

public final class CameraSettingsSource extends MessageBuilder {
    public CameraSettingsSource() {
        super(SortOptions.getDefaultInstance());
    }
}
