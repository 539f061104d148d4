/*
 * Base class for values whose toString returns the label given at construction.
 */
package com.belrorix.camerakit.internal;

public abstract class LabeledValue {
    public final String label;

    public LabeledValue(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return this.label;
    }
}
