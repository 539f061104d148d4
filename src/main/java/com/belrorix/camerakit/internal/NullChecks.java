package com.belrorix.camerakit.internal;

public abstract class NullChecks {
    /**
     * Throws IllegalStateException naming the class when the value is missing.
     */
    public static void requireSet(Class cls, Object obj) {
        if (obj == null) {
            throw new IllegalStateException(cls.getCanonicalName() + " must be set");
        }
    }

    /**
     * Both checks throw NullPointerException on null and return silently otherwise.
     */
    public static void checkReturnNotNull(Object obj) {
        if (obj == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
    }

    public static void checkProvidesNotNull(Object obj) {
        if (obj == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
    }
}
