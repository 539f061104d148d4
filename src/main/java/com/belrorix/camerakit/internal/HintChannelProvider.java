/*
 * On each get, pulls a SessionBridge from the wrapped provider and pairs its session with a
 * DottedPath named "Hint" in new LensesDependencies.
 */
package com.belrorix.camerakit.internal;

public final class HintChannelProvider implements Provider3 {
    public final QueryProvider provider;

    public HintChannelProvider(QueryProvider provider) {
        this.provider = provider;
    }

    @Override
    public final Object get() {
        SessionBridge bridge = (SessionBridge) this.provider.get();
        return new LensesDependencies(new DottedPath("Hint"), bridge.session);
    }
}
