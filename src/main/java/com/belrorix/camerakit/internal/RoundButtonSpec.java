/*
 * ButtonSpec value defined entirely by its boundaries Rectangle; equality, hash code and string
 * form all read it through getBoundaries.
 */
package com.belrorix.camerakit.internal;

public final class RoundButtonSpec extends ButtonSpec {
    public final Rectangle boundaries;

    public RoundButtonSpec(Rectangle boundaries) {
        this.boundaries = boundaries;
    }

    @Override
    public final Rectangle getBoundaries() {
        return this.boundaries;
    }

    @Override
    public final String toString() {
        // Prints as RoundButton(boundaries=...) with the rectangle's own text inside the
        // parentheses.
        return "RoundButton(boundaries=" + this.getBoundaries() + ')';
    }

    @Override
    public final int hashCode() {
        return this.getBoundaries().hashCode();
    }

    @Override
    public final boolean equals(Object other) {
        // Identical references skip the comparison and fall through to true.
        if (this != other) {
            if (!(other instanceof RoundButtonSpec)) {
                return false;
            }

            RoundButtonSpec spec = (RoundButtonSpec) other;
            if (!Preconditions2.areEqual(this.getBoundaries(), spec.getBoundaries())) {
                return false;
            }
        }

        return true;
    }
}
