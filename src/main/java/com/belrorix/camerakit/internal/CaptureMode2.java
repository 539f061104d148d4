/*
 * Lists the three capture modes: preview, video recording and photo capture.
 */
package com.belrorix.camerakit.internal;

public enum CaptureMode2 {
    PREVIEW,
    VIDEO_RECORDING,
    PHOTO_CAPTURE;
}
