/*
 * Stand-in for the lens engine's core SDK (the per-lens statistics), which is not served. A plain engine that lets
 * the lens library's code run: called members only, no native rendering.
 */
package com.dalmenix.sdk.domain;

public class EffectStatistics {
    public final String effectId;
    public final byte[] nativeMetrics;

    public EffectStatistics(String effectId, byte[] nativeMetrics) {
        this.effectId = effectId;
        this.nativeMetrics = nativeMetrics;
    }
}
