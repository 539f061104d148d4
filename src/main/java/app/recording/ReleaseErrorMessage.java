/*
 * Lazily formats a message about failing to release an output buffer, including the buffer index,
 * the render flag and the exception text.
 */
package app.recording;

import java.util.Locale;

import kotlin.jvm.functions.Function0;

public final class ReleaseErrorMessage implements Function0 {
    public final Exception exception;
    public final boolean render;
    public final int index;

    public ReleaseErrorMessage(int index, boolean render, Exception exception) {
        this.index = index;
        this.render = render;
        this.exception = exception;
    }

    @Override
    public final Object invoke() {
        // Locale.ENGLISH fixes number formatting; the exception's toString includes its class name
        // as well as its message.
        return String.format(Locale.ENGLISH, "Error releasing output buffer, index=%d, render=%b, message=%s", new Object[]{
            Integer.valueOf(this.index), Boolean.valueOf(this.render), this.exception.toString()
        });
    }
}
