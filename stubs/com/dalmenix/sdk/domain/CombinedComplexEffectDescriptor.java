/*
 * Stand-in for the lens engine's core SDK (the combined lens descriptor), which is not served. A plain engine that lets
 * the lens library's code run: called members only, no native rendering.
 */
package com.dalmenix.sdk.domain;

public final class CombinedComplexEffectDescriptor {
    public interface EffectConfigurator {
        void configureEffect(ComplexEffectDescriptor.Builder builder);
    }

    private CombinedComplexEffectDescriptor() {}
}
