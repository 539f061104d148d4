/*
 * Keeps an audio focus state and turns it into a volume multiplier for the preview: state 3 lowers
 * the multiplier to 0.2, and every other state restores 1.0. When the multiplier actually changes,
 * the preview's renderer is sent the product of the preview's own audioVolume and this multiplier,
 * so both factors are combined there. abandonFocus drops back to state 0, and releases focus
 * through the legacy AudioManager call only on SDK levels below 26.
 */
package com.belrorix.camerakit.internal;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;

public final class AudioFocusController {
    public final AudioManager audioManager;
    public final AudioFocusListener focusChangeListener;
    public int focusState;
    public PreviewSurfaceCallbacks listener;
    public float volume = 1.0f;

    public AudioFocusController(Context context, Handler handler, PreviewSurfaceCallbacks previewSurfaceCallbacks) {
        AudioManager audioManager = (AudioManager) context.getApplicationContext().getSystemService("audio");
        // Throws a NullPointerException during construction if the system returns no AudioManager,
        // rather than failing on first use.
        audioManager.getClass();
        this.audioManager = audioManager;
        this.listener = previewSurfaceCallbacks;
        this.focusChangeListener = new AudioFocusListener(this, handler);
        // Starts at 0, which abandonFocus treats as holding no focus.
        this.focusState = 0;
    }

    public final void abandonFocus() {
        if (this.focusState == 0) {
            return;
        }
        // On SDK 26 and above no release call is made here; only the stored state is reset.
        if (DeviceInfo.sdkInt < 26) {
            this.audioManager.abandonAudioFocus(this.focusChangeListener);
        }
        updateFocusState(0);
    }

    public final void updateFocusState(int i) {
        if (this.focusState == i) {
            return;
        }
        this.focusState = i;
        // Example: moving from state 1 to 3 sets 0.2, and moving from 3 back to 1 restores 1.0.
        float f = i == 3 ? 0.2f : 1.0f;
        // A change between two states other than 3 leaves the volume at 1.0, so no renderer
        // message is sent.
        if (this.volume == f) {
            return;
        }
        this.volume = f;
        PreviewSurfaceCallbacks previewSurfaceCallbacks = this.listener;
        // With a null listener the new volume is still recorded, but it is not pushed anywhere.
        if (previewSurfaceCallbacks != null) {
            PreviewSurface previewSurface = previewSurfaceCallbacks.preview;
            previewSurface.sendRendererMessage(1, 2, previewSurface.audioVolume * previewSurface.audioFocusController.volume);
        }
    }
}
