/*
 * Its accept ignores every object, and callers use the shared INSTANCE.
 */
package com.belrorix.camerakit.internal;

public final class NoOpDisplaySink implements DisplaySink {
    public static final NoOpDisplaySink INSTANCE = new NoOpDisplaySink();

    @Override
    public final void accept(Object obj) {
    }
}
