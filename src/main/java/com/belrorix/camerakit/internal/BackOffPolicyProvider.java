/*
 * Wraps the back-off policy from the delegate provider in a new NetworkAwareBackOff on each get
 * call, and fails the parameter check if the delegate yields null.
 */
package com.belrorix.camerakit.internal;

public final class BackOffPolicyProvider implements Provider3 {
    public final Provider3 delegate;

    public BackOffPolicyProvider(Provider3 provider) {
        this.delegate = provider;
    }

    public final Object get() {
        BackOffPolicy noNetworkBackOffPolicy = (BackOffPolicy) this.delegate.get();
        Preconditions2.checkParameterNotNull(noNetworkBackOffPolicy, "noNetworkBackOffProvider");
        return new NetworkAwareBackOff(noNetworkBackOffPolicy);
    }
}
