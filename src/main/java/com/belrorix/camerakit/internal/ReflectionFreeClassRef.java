/*
 * ClassReference that wraps a Java Class: equality and hash delegate to the wrapped class, and
 * toString appends a note that Kotlin reflection is unavailable.
 */
package com.belrorix.camerakit.internal;

public final class ReflectionFreeClassRef implements ClassReference {

    public final Class jClass;

    public ReflectionFreeClassRef(Class cls) {
        this.jClass = cls;
    }

    @Override
    public final Class getJavaClass() {
        return this.jClass;
    }

    public final boolean equals(Object obj) {
        // Two wrappers are equal only when both are ReflectionFreeClassRef instances around equal
        // classes.
        if (!(obj instanceof ReflectionFreeClassRef) || !Preconditions2.areEqual(this.jClass, ((ReflectionFreeClassRef) obj).jClass)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return this.jClass.hashCode();
    }

    public final String toString() {
        return this.jClass.toString() + " (Kotlin reflection is not available)";
    }
}
