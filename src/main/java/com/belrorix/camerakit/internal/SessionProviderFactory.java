/*
 * Provider that builds a RemoteApiSpecsProvider on every get call from three upstream providers.
 * It takes a processor, an IO dispatcher and a session bridge. The bridge's network session is
 * wrapped, together with the remoteApiSpecsProvider path, in a LensesDependencies. The shared
 * Clock2 instance is then added.
 */
package com.belrorix.camerakit.internal;

public final class SessionProviderFactory implements Provider3 {
    public final ResultProvider configProvider;
    public final DispatcherProvider dispatcherProvider;
    public final NetworkSessionProvider networkProvider;

    public SessionProviderFactory(ResultProvider asyncConfigProvider, DispatcherProvider ioDispatcherProvider, NetworkSessionProvider networkSessionStoreProvider) {
        this.configProvider = asyncConfigProvider;
        this.dispatcherProvider = ioDispatcherProvider;
        this.networkProvider = networkSessionStoreProvider;
    }

    public final Object get() {
        // Every call queries all three providers again; nothing is cached here.
        ProcessorBase processorBase = (ProcessorBase) this.configProvider.get();
        IoDispatcher dispatcher = (IoDispatcher) this.dispatcherProvider.get();
        SessionBridge sessionBridge = (SessionBridge) this.networkProvider.get();
        DottedPath path = new DottedPath("remoteApiSpecsProvider");
        NetworkSession session = sessionBridge.session;
        LensesDependencies dependencies = new LensesDependencies(path, session);
        Clock2 clock = Clock2.INSTANCE;
        return new RemoteApiSpecsProvider(processorBase, dependencies, dispatcher, clock);
    }
}
