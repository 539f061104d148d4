/*
 * A singleton Priority built with a zero value and a false flag.
 */
package com.belrorix.camerakit.internal;

public final class EmptySink extends Priority {
    public static final EmptySink INSTANCE = new EmptySink();

    public EmptySink() {
        super(0L, false);
    }
}
