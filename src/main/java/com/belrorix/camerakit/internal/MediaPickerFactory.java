/*
 * Provider that builds LensesDependencies from the session held by the current SessionBridge,
 * paired with a DottedPath logger name; every get creates new objects.
 */
package com.belrorix.camerakit.internal;

public final class MediaPickerFactory implements Provider3 {
    public final SessionProvider provider;

    public MediaPickerFactory(SessionProvider provider) {
        this.provider = provider;
    }

    @Override
    public final Object get() {
        SessionBridge sessionBridge = (SessionBridge) this.provider.get();
        DottedPath logger = new DottedPath("LensMediaPicker");
        return new LensesDependencies(logger, sessionBridge.session);
    }
}
