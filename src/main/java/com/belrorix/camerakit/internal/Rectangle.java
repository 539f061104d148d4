/*
 * Immutable integer rectangle whose width and height are derived once in the constructor. Equality
 * and hashing use only the four edges, which stays consistent because width and height follow from
 * them.
 */
package com.belrorix.camerakit.internal;

/**
 * Holds the coordinates of a rectangle defining its left, top, right and bottom edges alongside some useful
 * dimension properties.
 */
public final class Rectangle {

    /**
     * Shared rectangle with every edge at zero, so its width and height are zero too.
     */
    public static final Rectangle EMPTY = new Rectangle(0, 0, 0, 0);

    public final int left;
    public final int top;
    public final int right;
    public final int bottom;
    public final int width;
    public final int height;

    public Rectangle(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        // No edge ordering is enforced, so width or height is negative when right < left or bottom
        // < top; for example, (10, 0, 4, 5) gives width -6 and height 5.
        this.width = right - left;
        this.height = bottom - top;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Rectangle)) {
            return false;
        }

        Rectangle rectangle = (Rectangle) other;

        // width and height are left out of the comparison because they are computed from these
        // four edges.
        if (left != rectangle.left) return false;
        if (top != rectangle.top) return false;
        if (right != rectangle.right) return false;
        if (bottom != rectangle.bottom) return false;

        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the edges in the order left, top, right, bottom; bottom is added last without a
        // further multiply.
        int result = Integer.hashCode(left) * 31;
        result = HashCodes.combine(top, result);
        result = HashCodes.combine(right, result);
        return Integer.hashCode(bottom) + result;
    }

    @Override
    public final String toString() {
        return new StringBuilder("Rectangle(left=").append(left).append(", top=").append(top)
                .append(", right=").append(right).append(", bottom=").append(bottom).append(')').toString();
    }

}
