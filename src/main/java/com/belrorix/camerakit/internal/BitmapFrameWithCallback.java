/*
 * Immutable frame value that pairs a Bitmap with the Consumer to call back and is stamped when
 * built. Equality and hashing cover bitmap, callback, exposure, zoom and timestamp, so two frames
 * made from the same bitmap and callback at different moments are not equal.
 */
package com.belrorix.camerakit.internal;

import android.graphics.Bitmap;
import android.os.SystemClock;

import common.Consumer;

public final class BitmapFrameWithCallback extends CallbackFrame {
    public final Bitmap bitmap;
    public final Consumer callback;
    public final float exposure;
    public final float zoom;
    public final long timestamp;

    /**
     * The timestamp is taken before the checks, from elapsedRealtimeNanos, which is monotonic and keeps
     * counting during sleep. Exposure and zoom are always NaN for frames built here.
     */
    public BitmapFrameWithCallback(Bitmap bitmap, Consumer callback) {
        super(callback);
        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
        Preconditions2.checkNotNull(bitmap, "bitmap");
        Preconditions2.checkNotNull(callback, "callback");
        this.bitmap = bitmap;
        this.callback = callback;
        this.exposure = Float.NaN;
        this.zoom = Float.NaN;
        this.timestamp = elapsedRealtimeNanos;
    }

    @Override
    public final Consumer getCallback() {
        return this.callback;
    }

    public final Bitmap getBitmap() {
        return this.bitmap;
    }

    @Override
    public final long getTimestamp() {
        return this.timestamp;
    }

    @Override
    public final float getExposure() {
        return this.exposure;
    }

    @Override
    public final float getZoom() {
        return this.zoom;
    }

    @Override
    public final int hashCode() {
        // The hash folds the same fields as equals, in declaration order, multiplying by 31
        // between steps, so frames that are equal hash alike.
        int result = this.bitmap.hashCode() * 31;
        result = (this.callback.hashCode() + result) * 31;
        result = HashUtils3.combineHash(this.exposure, result);
        result = HashUtils3.combineHash(this.zoom, result);
        return Long.hashCode(this.timestamp) + result;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BitmapFrameWithCallback)) {
            return false;
        }
        BitmapFrameWithCallback other = (BitmapFrameWithCallback) obj;
        if (!Preconditions2.equal(this.bitmap, other.bitmap) || !Preconditions2.equal(this.callback, other.callback)) {
            return false;
        }
        // Float.compare is used instead of == because NaN == NaN is false while Float.compare
        // treats two NaNs as equal. This matters here because exposure and zoom are always NaN,
        // and with == a frame would not even equal a field-for-field copy.
        if (!(Float.compare(this.exposure, other.exposure) == 0)) {
            return false;
        }
        if (!(Float.compare(this.zoom, other.zoom) == 0)) {
            return false;
        }
        if (this.timestamp == other.timestamp) {
            return true;
        }
        return false;
    }

    @Override
    public final String toString() {
        // Only the bitmap's width and height are printed; callback, timestamp, exposure and zoom
        // are left out.
        StringBuilder sb = new StringBuilder("BitmapFrameWithCallback(width=");
        sb.append(this.bitmap.getWidth());
        sb.append(", height=");
        sb.append(this.bitmap.getHeight());
        sb.append("})");
        return sb.toString();
    }
}
