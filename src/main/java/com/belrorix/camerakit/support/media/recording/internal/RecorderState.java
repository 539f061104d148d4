/*
 * Lists three recorder states, and each constant keeps its own name in a private field.
 */
package com.belrorix.camerakit.support.media.recording.internal;

public enum RecorderState {
    AUDIO_RECORDER,
    AUDIO_RECORDER_UNINITIALIZED,
    UNKNOWN;

    private final String tagName = name();

    RecorderState() {
    }
}
