package com.belrorix.camerakit.internal;

/** One step of a data class hash: adds an int field's hash to the running hash and multiplies by 31. */
public final class HashCodes {
    private HashCodes() {
    }

    public static int combine(int value, int hash) {
        return (Integer.hashCode(value) + hash) * 31;
    }
}
