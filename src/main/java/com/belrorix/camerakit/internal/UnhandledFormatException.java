package com.belrorix.camerakit.internal;

import com.google.android.exoplayer2.audio.AudioProcessor;

/**
 * Checked exception for an audio format that cannot be handled; the message appends the format's
 * own text.
 */
public final class UnhandledFormatException extends Exception {
    public UnhandledFormatException(final AudioProcessor.AudioFormat format) {
        super("Unhandled format: " + format);
    }
}
