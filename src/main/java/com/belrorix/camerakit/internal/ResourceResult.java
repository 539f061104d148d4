package com.belrorix.camerakit.internal;

/** A result that holds a value (a lens event, an action, a flag, a view ...), wrapped for the stream that emits it. */
public final class ResourceResult {
    public final Object value;

    public ResourceResult(Object value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object other) {
        return this == other || (other instanceof ResourceResult && java.util.Objects.equals(value, ((ResourceResult) other).value));
    }

    @Override
    public final int hashCode() {
        return value == null ? 0 : value.hashCode();
    }

    @Override
    public final String toString() {
        return "ResourceResult(value=" + value + ")";
    }
}
