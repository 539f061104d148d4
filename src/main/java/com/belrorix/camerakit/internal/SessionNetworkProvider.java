/*
 * Creates a LocaleAwareInterceptor from a session id and a network transport supplier, fetching
 * both from their providers on each get() call.
 */
package com.belrorix.camerakit.internal;

public final class SessionNetworkProvider implements InstanceProvider {
    public final InstanceProvider sessionIdProvider;
    public final InstanceProvider networkTransportProvider;

    public SessionNetworkProvider(InstanceProvider sessionIdProvider, InstanceProvider networkTransportProvider) {
        this.sessionIdProvider = sessionIdProvider;
        this.networkTransportProvider = networkTransportProvider;
    }

    @Override
    public final Object get() {
        // Both providers run before the null checks, so a null from either fails only after both
        // have run; a value of the wrong type fails at the cast.
        String str = (String) this.sessionIdProvider.get();
        Supplier supplier = (Supplier) networkTransportProvider.get();
        Preconditions2.checkParameterNotNull(str, "sessionId");
        Preconditions2.checkParameterNotNull(supplier, "networkTransportProvider");
        return new LocaleAwareInterceptor(str, supplier);
    }
}
