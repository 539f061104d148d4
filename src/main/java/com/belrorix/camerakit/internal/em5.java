/*
 * Immutable frame description wrapping a JPEG Image together with rotation, mirroring, timestamp,
 * crop rectangle, output rotation and a downscaling flag. The constructor rejects other image
 * formats and empty crops, so every instance holds a JPEG image and a crop whose e and f are
 * positive. Accessors a() through g() return these fields, and equals, hashCode and toString
 * compare, mix and print them in a fixed order.
 */
package com.belrorix.camerakit.internal;

import android.media.Image;

public final class em5 extends yu5 {
    public final Image a;
    public final int b;
    public final boolean c;
    public final long d;
    public final e33 e;
    public final int f;
    public final boolean g;

    public em5(Image image, int rotationDegrees, boolean mirror, long timestampNanos, e33 cropRect, int outputRotationDegrees, boolean allowDownscaling) {
        Preconditions2.checkNotNullParameter(image, "image");
        this.a = image;
        this.b = rotationDegrees;
        this.c = mirror;
        this.d = timestampNanos;
        this.e = cropRect;
        this.f = outputRotationDegrees;
        this.g = allowDownscaling;
        // 256 is ImageFormat.JPEG; any other format throws IllegalArgumentException.
        if (image.getFormat() != 256) {
            throw new IllegalArgumentException("Unsupported Image format: [" + image.getFormat() + "].".toString());
        } else if (cropRect.e <= 0 || cropRect.f <= 0) {
            throw new IllegalArgumentException("cropRect should be non-empty.");
        }
    }

    @Override
    public final boolean a() {
        return this.g;
    }

    @Override
    public final e33 b() {
        return this.e;
    }

    @Override
    public final boolean c() {
        return this.c;
    }

    @Override
    public final int d() {
        return this.f;
    }

    /**
     * Does nothing for this variant.
     */
    @Override
    public final void e() {
    }

    /**
     * Compares the image with areEqual, the crop with its own equals and the primitives directly,
     * so two instances over the same Image with equal settings are equal.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof em5)) {
            return false;
        }
        em5 other = (em5) obj;
        if (!Preconditions2.areEqual(this.a, other.a)) {
            return false;
        }
        if (this.b != other.b) {
            return false;
        }
        if (this.c != other.c) {
            return false;
        }
        if (this.d != other.d) {
            return false;
        }
        if (!Preconditions2.areEqual(null, null)) {
            return false;
        }
        if (!this.e.equals(other.e)) {
            return false;
        }
        if (this.f != other.f) {
            return false;
        }
        return this.g == other.g;
    }

    @Override
    public final int f() {
        return this.b;
    }

    @Override
    public final long g() {
        return this.d;
    }

    /**
     * Folds image, rotation, mirror flag, timestamp, crop, output rotation and downscaling flag in
     * that order with multiplier 31; each boolean adds 1 when true and 0 when false.
     */
    @Override
    public final int hashCode() {
        int imageHash = this.a.hashCode() * 31;
        int rotationHash = ap2.a(this.b, imageHash);
        int mirror = this.c ? 1 : 0;
        int timestampHash = hn0.a((rotationHash + (mirror != 0 ? 1 : mirror)) * 31, 961, this.d);
        int cropHash = (this.e.hashCode() + timestampHash) * 31;
        int outputRotationHash = ap2.a(this.f, cropHash);
        int allowDownscaling = this.g ? 1 : 0;
        return outputRotationHash + (allowDownscaling == 0 ? allowDownscaling : 1);
    }

    @Override
    public final String toString() {
        // processingSize is printed as the fixed text null, since no such field is stored.
        return ln4.a(new StringBuilder("WithImage(image=").append(this.a).append(", rotationDegrees=").append(this.b)
                .append(", mirror=").append(this.c).append(", timestampNanos=").append(this.d)
                .append(", processingSize=null, cropRect=").append(this.e).append(", outputRotationDegrees=").append(this.f)
                .append(", allowDownscaling="), this.g, ')');
    }
}
