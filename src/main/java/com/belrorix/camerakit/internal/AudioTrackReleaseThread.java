/*
 * Flushes and releases an AudioTrack on its own named thread, then opens the owner's
 * releasingConditionVariable.
 */
package com.belrorix.camerakit.internal;

import android.media.AudioTrack;

public final class AudioTrackReleaseThread extends Thread {
    public final AudioSink owner;
    public final AudioTrack track;

    public AudioTrackReleaseThread(AudioSink audioSink, AudioTrack audioTrack) {
        super("ExoPlayer:AudioTrackReleaseThread");
        this.owner = audioSink;
        this.track = audioTrack;
    }

    @Override
    public final void run() {
        AudioSink audioSink = this.owner;
        AudioTrack audioTrack = this.track;
        try {
            audioTrack.flush();
            audioTrack.release();
        } finally {
            audioSink.releasingConditionVariable.open();
        }
    }
}
