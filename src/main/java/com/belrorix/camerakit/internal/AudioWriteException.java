/*
 * Checked exception for a failed AudioTrack write, with a message made from the error code and a
 * fixed prefix; it carries the track format and whether the failure can be recovered.
 */
package com.belrorix.camerakit.internal;

public final class AudioWriteException extends Exception {
    public final TrackFormat format;
    public final boolean isRecoverable;

    public AudioWriteException(int errorCode, TrackFormat format, boolean isRecoverable) {
        super(StringHelpers.withPrefix(errorCode, "AudioTrack write failed: "));
        this.isRecoverable = isRecoverable;
        this.format = format;
    }
}
