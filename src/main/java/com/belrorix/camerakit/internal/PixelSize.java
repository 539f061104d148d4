/*
 * Immutable pixel dimensions with value equality, so two sizes with the same width and height
 * match as map keys or set members.
 */
package com.belrorix.camerakit.internal;

/** A width and a height in pixels. */
public final class PixelSize {
    public final int width;
    public final int height;

    public PixelSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PixelSize)) {
            return false;
        }
        PixelSize size = (PixelSize) other;
        return width == size.width && height == size.height;
    }

    @Override
    public int hashCode() {
        // For example, 1920 by 1080 hashes to 1920*31+1080 = 60600, and swapped sizes differ: 2 by
        // 3 gives 65 while 3 by 2 gives 95.
        return width * 31 + height;
    }

    @Override
    public String toString() {
        return "Size(width=" + width + ", height=" + height + ')';
    }
}
