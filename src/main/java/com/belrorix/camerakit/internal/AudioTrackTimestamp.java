/*
 * Mutable holder pairing one AudioTrack with a single reusable AudioTimestamp, plus three long
 * fields that start at 0 and that nothing in this class changes.
 */
package com.belrorix.camerakit.internal;

import android.media.AudioTimestamp;
import android.media.AudioTrack;

public final class AudioTrackTimestamp {
    public final AudioTrack audioTrack;
    public final AudioTimestamp timestamp;
    public long lastFramePosition;
    public long lastNanoTime;
    public long nanoTimeOffset;

    public AudioTrackTimestamp(AudioTrack audioTrack) {
        this.audioTrack = audioTrack;
        this.timestamp = new AudioTimestamp();
    }
}
