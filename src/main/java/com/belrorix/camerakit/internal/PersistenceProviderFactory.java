/*
 * Provider that builds a new AttachmentProviderHolder on each get(). The holder wraps a
 * LensCoreAttachmentProvider made from a repository, a lensCore Observable and a SessionBridge,
 * each taken from one of the three injected providers.
 */
package com.belrorix.camerakit.internal;

public final class PersistenceProviderFactory implements Provider3 {
    public final Provider3 repositoryProvider;
    public final Provider3 lensCoreProvider;
    public final w11 dispatcherProvider;

    public PersistenceProviderFactory(Provider3 repositoryProvider, Provider3 lensCoreProvider, w11 dispatcherProvider) {
        this.repositoryProvider = repositoryProvider;
        this.lensCoreProvider = lensCoreProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    @Override
    public final Object get() {
        MarkerInterface3 repository = (MarkerInterface3) this.repositoryProvider.get();
        Observable lensCore = (Observable) this.lensCoreProvider.get();
        SessionBridge sessionBridge = (SessionBridge) this.dispatcherProvider.get();
        // All three providers are called before these null checks, so a null repository or
        // lensCore fails only after the session bridge has been fetched. A provider that returns
        // the wrong type fails earlier, with ClassCastException.
        Preconditions2.checkNotNullParameter(repository, "persistenceRepository");
        Preconditions2.checkNotNullParameter(lensCore, "lensCore");
        LensCoreAttachmentProvider lensCoreAttachmentProvider = new LensCoreAttachmentProvider(sessionBridge, repository, lensCore);
        return new AttachmentProviderHolder(lensCoreAttachmentProvider);
    }
}
