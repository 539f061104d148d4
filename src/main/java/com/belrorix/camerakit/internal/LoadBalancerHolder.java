/*
 * Resolves a LoadBalancerProvider by the configured policy name from the registry's providers map
 * and creates a LoadBalancer from it with the given helper. An unknown name makes the constructor
 * throw, so a constructed holder always has a non-null policy and balancer.
 */
package com.belrorix.camerakit.internal;

import java.util.LinkedHashMap;

public final class LoadBalancerHolder {
    public final Helper helper;
    public final PolicyConfig policyConfig;
    public LoadBalancerProvider policy;
    public LoadBalancer loadBalancer;

    public LoadBalancerHolder(PolicyConfig policyConfig, Helper helper) {
        this.policyConfig = policyConfig;
        this.helper = helper;
        ProviderRegistry providerRegistry = policyConfig.registry;
        String policy = policyConfig.policyName;
        LoadBalancerProvider provider;
        // The providers map is read while holding the registry's monitor.
        synchronized (providerRegistry) {
            LinkedHashMap providers = providerRegistry.providers;
            // A null policy name is rejected before the map lookup.
            Checks.checkNotNull(policy, "policy");
            provider = (LoadBalancerProvider) providers.get(policy);
        }
        this.policy = provider;
        if (provider != null) {
            this.loadBalancer = provider.newLoadBalancer(helper);
            return;
        }
        // A missing policy fails construction with IllegalStateException; the message names the
        // policy and says how a provider must be registered.
        throw new IllegalStateException(StringBuilders.appendAndBuild(new StringBuilder("Could not find policy '"), policyConfig.policyName, "'. Make sure its implementation is either registered to LoadBalancerRegistry or included in META-INF/services/io.grpc.LoadBalancerProvider from your jar files."));
    }
}
