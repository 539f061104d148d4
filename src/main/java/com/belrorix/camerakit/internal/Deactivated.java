/*
 * ActivationState value that carries a string tag and compares by that tag. Two Deactivated
 * instances are equal when Preconditions2.areEqual accepts their tags. hashCode comes from the tag
 * alone, and toString prints it as Deactivated(tag=...).
 */
package com.belrorix.camerakit.internal;

public final class Deactivated extends ActivationState {

    public final String tag;

    public Deactivated(String str) {
        this.tag = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Deactivated)) {
            return false;
        }
        if (!Preconditions2.areEqual(this.tag, ((Deactivated) obj).tag)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.tag.hashCode();
    }

    @Override
    public final String toString() {
        // appendSeparated adds the tag and then the closing parenthesis. A tag of "idle" gives
        // Deactivated(tag=idle).
        return TextUtils2.appendSeparated(new StringBuilder("Deactivated(tag="), this.tag, ')');
    }
}
