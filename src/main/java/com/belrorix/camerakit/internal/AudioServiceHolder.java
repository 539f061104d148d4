/*
 * Looks up the audio system service once, at construction, and throws IllegalStateException if the
 * context returns none.
 */
package com.belrorix.camerakit.internal;

import android.content.Context;
import android.media.AudioManager;

public final class AudioServiceHolder {
    public final AudioManager audioManager;

    public AudioServiceHolder(Context context) {
        Object systemService = context.getSystemService("audio");
        if (systemService != null) {
            this.audioManager = (AudioManager) systemService;
            return;
        }
        throw new IllegalStateException();
    }
}
