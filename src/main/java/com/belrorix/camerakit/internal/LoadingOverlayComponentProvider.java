/*
 * On each get, asks pxProvider for a SessionBridge and pairs its session with a DottedPath named
 * LoadingOverlayComponent in a new LensesDependencies.
 */
package com.belrorix.camerakit.internal;

public final class LoadingOverlayComponentProvider implements Provider3 {
    public final SessionBridgeProvider pxProvider;

    public LoadingOverlayComponentProvider(SessionBridgeProvider pxProvider) {
        this.pxProvider = pxProvider;
    }

    @Override
    public final Object get() {
        SessionBridge sessionModule = (SessionBridge) pxProvider.get();
        DottedPath provider = new DottedPath("LoadingOverlayComponent");
        return new LensesDependencies(
                provider,
                sessionModule.session
        );
    }
}
