/*
 * Supplies a new, unstarted HandlerThread named after the track type, for example trackType 1
 * gives "ExoPlayer:MediaCodecQueueingThread:Audio"; the caller must start it before using its
 * looper.
 */
package com.belrorix.camerakit.internal;

import android.os.HandlerThread;

public final class MediaCodecThreadSupplier implements ThreadSupplier {

    public final int trackType;

    public MediaCodecThreadSupplier(int trackType) {
        this.trackType = trackType;
    }

    @Override
    public final Object get() {
        StringBuilder sb = new StringBuilder("ExoPlayer:MediaCodecQueueingThread:");
        int i = this.trackType;
        if (i == 1) {
            sb.append("Audio");
        } else if (i == 2) {
            sb.append("Video");
        } else {
            // Any other type n, say 3, is named "Unknown(3)" so it stays distinguishable.
            sb.append("Unknown(");
            sb.append(i);
            sb.append(")");
        }
        return new HandlerThread(sb.toString());
    }
}
