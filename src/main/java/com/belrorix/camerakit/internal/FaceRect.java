/*
 * Immutable rectangle of four floats: x, y, width and height. Equality, hashing and the text form
 * each use all four fields, in the same order.
 */
package com.belrorix.camerakit.internal;

public final class FaceRect {

    public final float faceX;
    public final float faceY;
    public final float faceWidth;
    public final float faceHeight;

    public FaceRect(float x, float y, float width, float height) {
        this.faceX = x;
        this.faceY = y;
        this.faceWidth = width;
        this.faceHeight = height;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FaceRect)) return false;
        FaceRect that = (FaceRect) o;
        // Float.compare, not ==, so NaN equals NaN and 0.0f differs from -0.0f, matching
        // Float.hashCode.
        int cmp = Float.compare(this.faceX, that.faceX);
        if (cmp != 0) {
            return false;
        }
        cmp = Float.compare(this.faceY, that.faceY);
        if (cmp != 0) {
            return false;
        }
        cmp = Float.compare(this.faceWidth, that.faceWidth);
        if (cmp != 0) {
            return false;
        }
        cmp = Float.compare(this.faceHeight, that.faceHeight);
        return cmp == 0;
    }

    @Override
    public final int hashCode() {
        // Hash is ((x*31 + y)*31 + width)*31 + height over Float.hashCode values; for example (0,
        // 0, 0, 1f) gives 1065353216, since the earlier terms are zero.
        int result = Float.hashCode(this.faceX) * 31;
        result += Float.hashCode(this.faceY);
        result *= 31;
        result += Float.hashCode(this.faceWidth);
        result *= 31;
        return result + Float.hashCode(this.faceHeight);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        // The label reads "Face", giving for example Face(x=1.0, y=2.0, width=3.0, height=4.0).
        sb.append("Face(x=");
        sb.append(this.faceX);
        sb.append(", y=");
        sb.append(this.faceY);
        sb.append(", width=");
        sb.append(this.faceWidth);
        sb.append(", height=");
        sb.append(this.faceHeight);
        sb.append(')');
        String text = sb.toString();
        return text;
    }

}
