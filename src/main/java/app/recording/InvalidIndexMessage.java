/*
 * Lazily formats an invalid-buffer-index message, pairing the given index with the codec's buffer
 * index base as read when invoke runs.
 */
package app.recording;

import java.util.Locale;

import kotlin.jvm.functions.Function0;

public final class InvalidIndexMessage implements Function0 {
    public final Codec owner;
    public final int base;

    public InvalidIndexMessage(Codec codec, int index) {
        this.owner = codec;
        this.base = index;
    }

    @Override
    public final Object invoke() {
        // Locale.ENGLISH keeps the numbers formatted the same on any device locale.
        return String.format(Locale.ENGLISH, "Invalid buffer index! index=%d, base=%d", new Object[]{
            this.base, this.owner.bufferIndexBase.get()
        });
    }
}
