/*
 * Builds a new LensesDependencies for the audio component on every get call, pairing a fixed
 * dotted path with the session held by the supplied SessionBridge.
 */
package com.belrorix.camerakit.internal;

public final class AudioComponentProvider implements Provider3 {

    public final QuerySupplier provider;

    public AudioComponentProvider(QuerySupplier provider) {
        this.provider = provider;
    }

    @Override
    public final Object get() {
        SessionBridge sessionProvider = (SessionBridge) this.provider.get();
        DottedPath path = new DottedPath("AudioComponent");
        return new LensesDependencies(path, sessionProvider.session);
    }
}
