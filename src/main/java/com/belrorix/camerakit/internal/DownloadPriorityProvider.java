/*
 * Provides a new TransformerWrapper on each get, pairing the download defaults with the priority
 * observable pulled from the wrapped provider.
 */
package com.belrorix.camerakit.internal;

public final class DownloadPriorityProvider implements Provider3 {
    public final Provider3 provider;

    public DownloadPriorityProvider(Provider3 provider) {
        this.provider = provider;
    }

    @Override
    public final Object get() {
        Observable downloadPriority = (Observable) this.provider.get();
        Preconditions2.checkParameterNotNull(downloadPriority, "downloadPriority");
        return new TransformerWrapper(DownloadDefaults.INSTANCE, downloadPriority);
    }
}
