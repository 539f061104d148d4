/*
 * Stateless ListenerContract exposed as one shared INSTANCE, with no members of its own.
 */
package com.belrorix.camerakit.internal;

public final class NoOpListener2 implements ListenerContract {
    public static final NoOpListener2 INSTANCE = new NoOpListener2();
}
