package com.belrorix.camerakit.internal;

/** One step of a data class hash: adds a field's hash to the running hash and multiplies by 31. */
public final class HashCodes {
    private HashCodes() {
    }

    public static int combine(int value, int hash) {
        return (Integer.hashCode(value) + hash) * 31;
    }

    /** The same step for an object field (a string, say): its hashCode() is added. */
    public static int combine(int hash, Object value) {
        return (hash + value.hashCode()) * 31;
    }
}
