/*
 * Reads the sink on every get by casting the holder to ComponentSource and calling its
 * displaySinkProvider. The result goes through ProvisionChecks.checkProvided before it is
 * returned.
 */
package com.belrorix.camerakit.internal;

/**
 * Supplies the {@link DisplaySink} held by the component.
 */
public final class DisplaySinkProvider implements Provider3 {
    public final ComponentHolder provider;

    public DisplaySinkProvider(ComponentHolder provider) {
        this.provider = provider;
    }

    @Override
    public final Object get() {
        DisplaySink sink = (DisplaySink) ((ComponentSource) this.provider).displaySinkProvider.get();
        ProvisionChecks.checkProvided(sink);
        return sink;
    }
}
