/*
 * Runnable that tells the dispatcher's listener that audio was disabled, passing the IntBox it was
 * built with as the argument.
 */
package com.belrorix.camerakit.internal;

import com.google.android.exoplayer2.util.Util;

public final class ConsumerNotifier implements Runnable {
    public final AudioEventDispatcher cachedPicker;
    public final IntBox component;

    public ConsumerNotifier(AudioEventDispatcher audioEventDispatcher, IntBox intBox) {
        this.cachedPicker = audioEventDispatcher;
        this.component = intBox;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AudioEventDispatcher audioEventDispatcher = this.cachedPicker;
        IntBox intBox = this.component;
        // getClass here only forces a NullPointerException for a null dispatcher before the box is
        // touched.
        audioEventDispatcher.getClass();
        // Takes the monitor once so the latest state of the box is visible here.
        synchronized (intBox) {
        }
        int i = Util.SDK_INT;
        audioEventDispatcher.listener.onAudioDisabled(intBox);
    }
}
