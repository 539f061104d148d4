/*
 * Starts a type-mismatch message naming the expected class; the caller appends the actual type and
 * the closing bracket.
 */
package com.belrorix.camerakit.internal;

public abstract class ComponentTypeMessages {

    public static StringBuilder typeMismatchMessage(Class cls) {
        return new StringBuilder("Component type mismatch. Expected [").append(cls).append("] but was [");
    }
}
