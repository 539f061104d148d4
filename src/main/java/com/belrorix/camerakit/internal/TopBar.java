/*
 * Layout element whose only state is its boundaries rectangle; equals, hashCode and toString all
 * derive from it, so two TopBars with equal rectangles are equal and hash alike.
 */
package com.belrorix.camerakit.internal;

public final class TopBar extends LayoutElement {
    public final Rectangle boundaries;

    public TopBar(Rectangle boundaries) {
        this.boundaries = boundaries;
    }

    @Override
    public final Rectangle getBoundaries() {
        return boundaries;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof TopBar)) {
            return false;
        } else {
            TopBar other = (TopBar) o;
            if (!Preconditions2.areEqual(boundaries, other.boundaries)) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // The constructor accepts a null rectangle, and in that case this call throws
        // NullPointerException.
        return boundaries.hashCode();
    }

    @Override
    public final String toString() {
        return "TopBar(boundaries=" + boundaries + ")";
    }
}
