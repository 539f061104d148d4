/*
 * Provider that, on each get, wraps the session held by sessionRef in a new SessionWrapper. It
 * registers the wrapper, converted to a sink, with the SessionFactory from disposableProvider and
 * returns it. Both the session and the SessionFactory must be non-null. Repeated calls create and
 * register separate wrappers.
 */
package com.belrorix.camerakit.internal;

public final class SessionSupplier2 implements Provider3 {
    public final InstanceFactory sessionRef;
    public final Provider3 disposableProvider;

    public SessionSupplier2(InstanceFactory instanceFactory, Provider3 provider3) {
        this.sessionRef = instanceFactory;
        this.disposableProvider = provider3;
    }

    @Override
    public final Object get() {
        SessionHandle session = (SessionHandle) this.sessionRef.instance;
        SessionFactory disposeOnClose = (SessionFactory) this.disposableProvider.get();
        Preconditions2.checkNotNull(session, "session");
        Preconditions2.checkNotNull(disposeOnClose, "disposeOnClose");
        SessionWrapper sessionWrapper = new SessionWrapper(session);
        disposeOnClose.add(StreamExtensionsKt.toSink(sessionWrapper));
        return sessionWrapper;
    }
}
