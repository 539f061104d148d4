/*
 * A shared LensCallbacks instance that declares no methods of its own.
 */
package com.belrorix.camerakit.internal;

public final class NoOpCallbacks implements LensCallbacks {
    public static final NoOpCallbacks INSTANCE = new NoOpCallbacks();
}
