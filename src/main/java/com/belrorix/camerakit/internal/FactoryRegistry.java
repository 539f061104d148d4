/*
 * Holds two insertion-ordered maps, primary factories and fallback factories, and rejects null for
 * either one. Both maps are kept by reference, not copied.
 */
package com.belrorix.camerakit.internal;

import java.util.LinkedHashMap;

public final class FactoryRegistry {
    public final LinkedHashMap factories;
    public final LinkedHashMap fallbackFactories;

    public FactoryRegistry(LinkedHashMap linkedHashMap, LinkedHashMap linkedHashMap2) {
        Preconditions2.checkNotNull(linkedHashMap, "factories");
        Preconditions2.checkNotNull(linkedHashMap2, "fallbackFactories");
        this.factories = linkedHashMap;
        this.fallbackFactories = linkedHashMap2;
    }
}
