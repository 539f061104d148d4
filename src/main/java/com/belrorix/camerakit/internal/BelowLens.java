/*
 * Stateless TaskHandler: validate does nothing, and any two BelowLens instances are equal, so
 * equality carries no data.
 */
package com.belrorix.camerakit.internal;

public final class BelowLens extends TaskHandler {

    @Override
    public final void validate() {
        // No-op for this position.
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BelowLens)) return false;
        ((BelowLens) o).getClass();
        return true;
    }

    @Override
    public final int hashCode() {
        // A constant hash keeps hashCode consistent with equals matching every BelowLens.
        return Integer.hashCode(0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("BelowLens(sortOrder=");
        // Returns whatever AppendUtils.appendChar yields for this builder, 0 and ')'.
        return AppendUtils.appendChar(sb, 0, ')');
    }
}
