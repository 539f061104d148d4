/*
 * Pairs a value type with a default; equality and hashing treat array defaults by content.
 */
package com.belrorix.camerakit.internal;

/**
 * The type of a configuration key's value and the value it has when nothing is configured.
 */
public final class ConfigKeyDelegate {
    public final Class valueClass;
    public final Object defaultValue;

    public ConfigKeyDelegate(Class valueClass, Object defaultValue) {
        this.valueClass = valueClass;
        this.defaultValue = defaultValue;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ConfigKeyDelegate)) {
            return false;
        }
        ConfigKeyDelegate delegate = (ConfigKeyDelegate) other;
        // deepEquals compares array defaults by content, so two delegates with int[]{1, 2}
        // defaults are equal; valueClass must be non-null here and in hashCode.
        return valueClass.equals(delegate.valueClass) && java.util.Objects.deepEquals(defaultValue, delegate.defaultValue);
    }

    @Override
    public final int hashCode() {
        // Wrapping the default in a one-element array lets deepHashCode hash it by content,
        // matching equals.
        return valueClass.hashCode() * 31 + java.util.Arrays.deepHashCode(new Object[] {defaultValue});
    }

    @Override
    public final String toString() {
        return "ConfigKeyDelegate(valueClass=" + valueClass + ", defaultValue=" + defaultValue + ')';
    }
}
