/*
 * Serializable abstract type for a value that may be absent; it declares only abstract accessors
 * and fallbacks, leaving all behavior to subclasses.
 */
package com.belrorix.camerakit.internal;

import java.io.Serializable;

public abstract class OptionalValue implements Serializable {
    public abstract OptionalValue or(OptionalValue fallback);

    public abstract Object get();

    public abstract Object orElse(Object defaultValue);

    public abstract boolean isPresent();

    public abstract Object orNull();
}
