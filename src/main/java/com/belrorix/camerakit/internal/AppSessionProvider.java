/*
 * Provider that fetches the session object from the parent component's session provider and
 * rejects a null result before returning it.
 */
package com.belrorix.camerakit.internal;

public final class AppSessionProvider implements Provider3 {
    public final CameraKitComponent parent;

    public AppSessionProvider(CameraKitComponent component) {
        this.parent = component;
    }

    @Override
    public final Object get() {
        // The cast assumes the parent is the concrete CameraKitComponentImpl, and any other
        // implementation throws ClassCastException.
        Function12 session = (Function12) ((CameraKitComponentImpl) this.parent).sessionProvider.get();
        NullChecks.checkNotNull(session);
        return session;
    }
}
