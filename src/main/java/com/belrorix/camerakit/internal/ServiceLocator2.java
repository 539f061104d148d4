/*
 * Holds a backend and a no-op clock factory; the backend is a PrimaryBackend when
 * PrimaryBackend.activeInstance is null at construction, otherwise an AlternateBackend.
 */
package com.belrorix.camerakit.internal;

public final class ServiceLocator2 {
    public static final EmptyPlaceholder2 DEFAULT_FACTORY = new EmptyPlaceholder2();
    public final Backend backend;
    public final NoOpFactory clock;

    public ServiceLocator2() {
        NoOpFactory defaultClock = NoOpFactory.INSTANCE;
        this.backend = PrimaryBackend.activeInstance == null ? new PrimaryBackend() : new AlternateBackend();
        this.clock = defaultClock;
    }
}
