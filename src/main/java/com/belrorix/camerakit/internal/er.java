/*
 * Lens launch parameters backed by a map; equality, hash code and string form all come from that
 * map.
 */
package com.belrorix.camerakit.internal;

import com.belrorix.camerakit.lenses.LensesComponent;

import java.util.Map;

public final class er implements LensesComponent.Lens.LensParams {
    public final Map b;

    public er(Map launchDataMap) {
        this.b = launchDataMap;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof er)) {
            return false;
        }
        // Two instances are equal when their maps are equal by content, whatever the map
        // implementation.
        if (!Preconditions2.areEqual(this.b, ((er) obj).b)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.b.hashCode();
    }

    @Override
    public final String toString() {
        return "DefaultLaunchData(launchDataMap=" + this.b + ")";
    }
}
