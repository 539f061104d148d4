/*
 * Builds a new, unstarted HandlerThread whose name ends with a label for the track type.
 */
package com.belrorix.camerakit.internal;

import android.os.HandlerThread;

/**
 * Creates a handler thread for a MediaCodec async adapter, named after the track type.
 */
public final class HandlerThreadFactory implements Factory {

    public final int trackType;

    public HandlerThreadFactory(int trackType) {
        this.trackType = trackType;
    }

    @Override
    public final Object create() {
        StringBuilder sb = new StringBuilder("ExoPlayer:MediaCodecAsyncAdapter:");
        int trackType = this.trackType;
        // Track types 1 and 2 get the Audio and Video labels; any other value is embedded, so 3
        // gives a name ending in Unknown(3).
        if (trackType == 1) {
            sb.append("Audio");
        } else if (trackType == 2) {
            sb.append("Video");
        } else {
            sb.append("Unknown(");
            sb.append(trackType);
            sb.append(")");
        }

        String str = sb.toString();
        // The thread is returned unstarted; the caller must call start() before using its looper.
        return new HandlerThread(str);
    }
}
