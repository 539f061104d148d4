/*
 * Holds a lenses component with its configuration. The constructor accepts null for either.
 */
package com.belrorix.camerakit.internal;

public final class ConfigPair2 {
    public final LensesComponentBase first;
    public final ComponentConfiguration second;

    public ConfigPair2(LensesComponentBase first, ComponentConfiguration second) {
        this.first = first;
        this.second = second;
    }
}
