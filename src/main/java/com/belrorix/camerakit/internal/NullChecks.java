/*
 * Static null checks for injected components: builder requirements throw IllegalStateException
 * naming the missing class, return and provides checks throw NullPointerException, and the
 * remaining helpers forward to Preconditions2.
 */
package com.belrorix.camerakit.internal;

public abstract class NullChecks {
    public static void requireSet(Class cls, Object obj) {
        if (obj == null) {
            // getCanonicalName gives the dotted source name, such as Outer.Inner for a nested
            // class, and null for anonymous or local classes, which then prints as "null must be
            // set".
            throw new IllegalStateException(cls.getCanonicalName() + " must be set");
        }
    }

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
    /** A component builder's required dependency must have been set. */
    public static <T> T checkBuilderRequirement(Class cls, T obj) {
        requireSet(cls, obj);
        return obj;
    }

    /**
     * Same as checkRequirement and checkBuilderRequirement: all three return the value unchanged
     * once it is known to be non-null.
     */
    public static <T> T checkNotNull(Class cls, T obj) {
        return checkBuilderRequirement(cls, obj);
    }

    public static <T> T checkNotNull(T value) {
        return Preconditions2.checkNotNull(value);
    }

    public static <T> T checkNotNull(T value, String name) {
        return Preconditions2.checkNotNull(value, name);
    }

    public static <T> T checkParameter(T value, String name) {
        return Preconditions2.checkParameter(value, name);
    }

    public static <T> T requireNonNull(T value, String message) {
        return Preconditions2.requireNonNull(value, message);
    }

    public static <T> T checkValue(T value, String message) {
        return Preconditions2.checkValue(value, message);
    }
    public static <T> T checkRequirement(Class cls, T obj) {
        return checkBuilderRequirement(cls, obj);
    }

    public static <T> T checkProvided(T obj) {
        checkProvidesNotNull(obj);
        return obj;
    }

    /**
     * Forwards to the same Preconditions2.checkNotNull as the one-argument checkNotNull.
     */
    public static <T> T requireNonNull(T value) {
        return Preconditions2.checkNotNull(value);
    }

    public static boolean areEqual(Object first, Object second) {
        return Preconditions2.areEqual(first, second);
    }
}
