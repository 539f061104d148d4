package com.belrorix.camerakit.internal;

/** One step of a data class hash: adds the field's hash to the running hash and multiplies. */
public final class HashUtils2 {
    private HashUtils2() {
    }

    public static int combine(int hash, int multiplier, int value) {
        return (hash + Integer.hashCode(value)) * multiplier;
    }

    public static int combine(int hash, int multiplier, long value) {
        return (hash + Long.hashCode(value)) * multiplier;
    }
}
