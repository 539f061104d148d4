/*
 * Holds one bitmap handed to image processing, along with its rotation, mirroring, timestamp, crop
 * rectangle, output rotation and downscaling permission, all in final fields. ImageInput's getters
 * read these fields directly. The constructor checks the crop, and equality, hashing and the
 * string form are built from the field values.
 */
package com.belrorix.camerakit.internal;

import android.graphics.Bitmap;

public final class BitmapInput extends ImageInput {
    public final Bitmap bitmap;
    public final int rotationDegrees;
    public final boolean mirror;
    public final long timestampNanos;
    public final IntRect cropRect;
    public final int outputRotationDegrees;
    public final boolean allowDownscaling;

    /**
     * Fields are assigned before the crop check, which throws IllegalArgumentException when width
     * or height is zero or negative, for example a 640x0 crop; a null cropRect fails on reading
     * its width with a NullPointerException.
     */
    public BitmapInput(Bitmap bitmap2, int rotationDegrees2, boolean mirror2, long timestampNanos2, IntRect cropRect2, int outputRotationDegrees2, boolean allowDownscaling2) {
        super();
        Preconditions2.requireParam(bitmap2, "bitmap");
        this.bitmap = bitmap2;
        this.rotationDegrees = rotationDegrees2;
        this.mirror = mirror2;
        this.timestampNanos = timestampNanos2;
        this.cropRect = cropRect2;
        this.outputRotationDegrees = outputRotationDegrees2;
        this.allowDownscaling = allowDownscaling2;
        if (cropRect2.width > 0 && cropRect2.height > 0) {
            return;
        }
        throw new IllegalArgumentException("cropRect should be non-empty.");
    }

    @Override
    public final int getRotationDegrees() {
        return this.rotationDegrees;
    }

    @Override
    public final boolean isMirror() {
        return this.mirror;
    }

    @Override
    public final long getTimestampNanos() {
        return this.timestampNanos;
    }

    @Override
    public final IntRect getCropRect() {
        return this.cropRect;
    }

    @Override
    public final int getOutputRotationDegrees() {
        return this.outputRotationDegrees;
    }

    @Override
    public final boolean isAllowDownscaling() {
        return this.allowDownscaling;
    }

    /**
     * Two inputs are equal only when every field matches: the bitmap through
     * Preconditions2.areEqual, cropRect through its own equals, and the remaining fields by value.
     */
    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof BitmapInput)) {
            return false;
        }
        BitmapInput bitmapInput = (BitmapInput) object;
        if (!Preconditions2.areEqual(this.bitmap, bitmapInput.bitmap)) {
            return false;
        }
        if (this.rotationDegrees != bitmapInput.rotationDegrees) {
            return false;
        }
        if (this.mirror != bitmapInput.mirror) {
            return false;
        }
        if (this.timestampNanos != bitmapInput.timestampNanos) {
            return false;
        }
        if (!Preconditions2.areEqual(null, null)) {
            return false;
        }
        if (!this.cropRect.equals(bitmapInput.cropRect)) {
            return false;
        }
        if (this.outputRotationDegrees != bitmapInput.outputRotationDegrees) {
            return false;
        }
        return this.allowDownscaling == bitmapInput.allowDownscaling;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in, in the same order that equals compares them, scaling the running
        // value by 31 between steps and adding 1 for each true flag.
        int bitmapHash = this.bitmap.hashCode() * 31;
        int rotationHash = HashCodes.combine(this.rotationDegrees, bitmapHash);
        int mirrorBit = this.mirror ? 1 : 0;
        int timestampHash = HashUtils2.combine((rotationHash + (mirrorBit != 0 ? 1 : mirrorBit)) * 31, 961, this.timestampNanos);
        int cropHash = (this.cropRect.hashCode() + timestampHash) * 31;
        int outputHash = HashCodes.combine(this.outputRotationDegrees, cropHash);
        int downscaleBit = this.allowDownscaling ? 1 : 0;
        return outputHash + (downscaleBit == 0 ? downscaleBit : 1);
    }

    /**
     * No checks run here; the constructor has already validated the crop.
     */
    @Override
    public final void validate() {
    }

    @Override
    public final String toString() {
        // Output starts with WithBitmap( and lists each field, with processingSize always printed
        // as null.
        StringBuilder sb = new StringBuilder();
        sb.append("WithBitmap(bitmap=").append(this.bitmap);
        sb.append(", rotationDegrees=").append(this.rotationDegrees);
        sb.append(", mirror=").append(this.mirror);
        sb.append(", timestampNanos=").append(this.timestampNanos);
        sb.append(", processingSize=").append((Object) null);
        sb.append(", cropRect=").append(this.cropRect);
        sb.append(", outputRotationDegrees=").append(this.outputRotationDegrees);
        sb.append(", allowDownscaling=").append(this.allowDownscaling);
        sb.append(')');
        return sb.toString();
    }
}
