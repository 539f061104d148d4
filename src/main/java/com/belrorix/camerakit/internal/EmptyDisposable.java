/*
 * One shared instance of an empty SealedState subclass, reached through the static instance field.
 */
package com.belrorix.camerakit.internal;

public final class EmptyDisposable extends SealedState {
    public static final EmptyDisposable instance = new EmptyDisposable();
}
