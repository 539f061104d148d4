/*
 * String wrapper for a lens id that refuses blank values: the constructor rejects null, then
 * throws IllegalStateException for empty or whitespace-only strings. Equality, hashing and
 * toString all use the raw string.
 */
package com.belrorix.camerakit.internal;

public final class ValidLensId extends LensIdHolder {

    public final String value;

    public ValidLensId(String value) {
        super();
        Preconditions2.checkNotNullParameter(value, "value");
        this.value = value;
        // For example, "  " fails here, while " a " passes and is stored as is, since no trimming
        // is done.
        if (kotlin.text.StringsKt.isBlank(value)) {
            throw new IllegalStateException("Check failed.");
        }
    }

    public final String getValue() {
        return this.value;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof ValidLensId)) {
                return false;
            } else {
                ValidLensId otherId = (ValidLensId) other;
                if (!Preconditions2.areEqual(value, otherId.value)) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return value.hashCode();
    }

    @Override
    public final String toString() {
        return value;
    }
}
