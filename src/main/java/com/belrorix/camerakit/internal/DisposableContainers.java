/*
 * Static helper that null-checks a SessionFactory container and then registers a Disposable with
 * it.
 */
package com.belrorix.camerakit.internal;

public abstract class DisposableContainers {
    public static final void add(Disposable disposable, SessionFactory disposableContainer) {
        Preconditions2.checkNotNull(disposableContainer, "disposableContainer");
        disposableContainer.add(disposable);
    }
}
