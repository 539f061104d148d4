/*
 * Base for recording failures that keeps its message and cause in public fields and returns them
 * from getMessage and getCause. The string-only and string-and-code constructors both reach the
 * last constructor with a null cause, and the code is not stored.
 */
package com.belrorix.camerakit.support.media.recording.internal;

import android.os.SystemClock;

public abstract class RecordingException extends Exception {
    public final String message;
    public final Throwable cause;

    public RecordingException(String message) {
        this(message, 0);
    }

    public RecordingException(String message, int code) {
        this(message, (Throwable) null);
    }

    public RecordingException(String message, Throwable cause) {
        super(message, cause);
        this.message = message;
        this.cause = cause;
        SystemClock.elapsedRealtime();
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public Throwable getCause() {
        return cause;
    }
}
