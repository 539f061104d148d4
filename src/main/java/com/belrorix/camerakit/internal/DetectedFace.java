/*
 * Holds one detected face: a bounding box given by origin and size, plus five landmark points. The
 * constructor rejects a negative or NaN width or height. equals, hashCode and toString all cover
 * the same nine fields. Floats are compared with Float.compare, and hashCode counts a null
 * landmark as 0.
 */
package com.belrorix.camerakit.internal;

import android.graphics.PointF;

public final class DetectedFace {

    public final float x;

    public final float y;

    public final float width;

    public final float height;

    public final PointF leftEye;

    public final PointF rightEye;

    public final PointF nose;

    public final PointF leftMouthCorner;

    public final PointF rightMouthCorner;

    public DetectedFace(float x, float y, float wideSize, float heightSize, PointF leftEye, PointF rightEye, PointF nose,
            PointF leftMouth, PointF rightMouth) {
        this.x = x;
        this.y = y;
        this.width = wideSize;
        this.height = heightSize;
        this.leftEye = leftEye;
        this.rightEye = rightEye;
        this.nose = nose;
        this.leftMouthCorner = leftMouth;
        this.rightMouthCorner = rightMouth;

        // NaN fails this test too, because NaN >= 0 is false. For example, width -1 and height 2
        // at origin 0,0 throw "Bad face bounding box. Origin: [0.0 0.0], size: [-1.0 2.0]". The
        // fields are already assigned, but the throw means no object is returned.
        boolean normalSize = wideSize >= 0.0f;

        if (!normalSize || !(heightSize >= 0.0f)) {
            StringBuilder wideBuilder = new StringBuilder("Bad face bounding box. Origin: [");
            wideBuilder.append(x);
            wideBuilder.append(' ');
            wideBuilder.append(y);
            wideBuilder.append("], size: [");
            wideBuilder.append(wideSize);
            wideBuilder.append(' ');
            wideBuilder.append(heightSize);
            wideBuilder.append(']');
            String message = wideBuilder.toString();
            throw new IllegalArgumentException(message);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        // Every mismatch returns false early, so result stays true; each block below checks one
        // more field, in the order the fields are declared.
        boolean result = true;
        if (this == obj) {
            return true;
        }
        
        if (!(obj instanceof DetectedFace)) {
            return false;
        }
        
        DetectedFace objFace = (DetectedFace) obj;
        
        // Float.compare, unlike ==, treats NaN as equal to itself and 0.0f as different from
        // -0.0f. This keeps equals consistent with the Float.hashCode used in hashCode.
        if (Float.compare(this.x, objFace.x) != 0) {
            return false;
        } else {
            result = true;
        }

        if (result) {
            if (Float.compare(y, objFace.y) != 0) {
                return false;
            }
            result = true;
        }
        if (result) {
            if (Float.compare(width, objFace.width) != 0) {
                return false;
            }
            result = true;
        }
        if (result) {
            if (Float.compare(height, objFace.height) != 0) {
                return false;
            }
            result = true;
        }
        if (result) {
            // The landmarks are PointF objects, so they are compared through
            // Preconditions2.areEqual rather than by reference.
            if (!Preconditions2.areEqual(leftEye, objFace.leftEye)) {
                return false;
            }
            result = true;
        }
        if (result) {
            if (!Preconditions2.areEqual(rightEye, objFace.rightEye)) {
                return false;
            }
            result = true;
        }
        if (result) {
            if (!Preconditions2.areEqual(nose, objFace.nose)) {
                return false;
            }
            result = true;
        }
        if (result) {
            if (!Preconditions2.areEqual(leftMouthCorner, objFace.leftMouthCorner)) {
                return false;
            }
            result = true;
        }
        if (result) {
            if (!Preconditions2.areEqual(rightMouthCorner, objFace.rightMouthCorner)) {
                return false;
            }
            result = true;
        }
        return result;
    }

    @Override
    public final int hashCode() {
        PointF pointF;
        
        // Fields are folded in the same order that equals checks them. The hash starts from x's
        // hash times 31, and y, width and height are mixed in through HashUtils3.combineHash. Each
        // landmark then adds its own hash, or 0 when null, and is multiplied by 31, except the
        // last landmark, which is added without the multiplication.
        int hashCode = Float.hashCode(x) * 31;
        int combineHash = HashUtils3.combineHash(y, hashCode);
        int combineHash2 = HashUtils3.combineHash(width, combineHash);
        int combineHash3 = HashUtils3.combineHash(height, combineHash2);
        PointF pointF2 = leftEye;
        int combineHash4 = (combineHash3 + (pointF2 == null ? 0 : pointF2.hashCode())) * 31;
        PointF pointF3 = rightEye;
        int combineHash5 = (combineHash4 + (pointF3 == null ? 0 : pointF3.hashCode())) * 31;
        PointF pointF4 = nose;
        int combineHash6 = (combineHash5 + (pointF4 == null ? 0 : pointF4.hashCode())) * 31;
        PointF pointF5 = leftMouthCorner;
        int combineHash7 = (combineHash6 + (pointF5 == null ? 0 : pointF5.hashCode())) * 31;
        PointF pointF6 = rightMouthCorner;

        // Both branches leave the value as rightMouthCorner, so a null corner adds 0 below.
        if (pointF6 != null) {
            pointF = pointF6;
        } else {
            pointF = null;
        }
        
        return combineHash7 + (pointF != null ? pointF.hashCode() : 0);
    }

    @Override
    public final String toString() {

        StringBuilder sb = new StringBuilder();

        sb.append("Face(x=");
        sb.append(x);
        sb.append("");
        sb.append(y);
        sb.append(", width=");
        sb.append(width);
        sb.append(", height=");
        sb.append(height);
        sb.append("");
        sb.append(leftEye);
        sb.append(", rightEye=");
        sb.append(rightEye);
        sb.append(", nose=");
        sb.append(nose);
        sb.append(", leftMouthCorner=");
        sb.append(leftMouthCorner);
        sb.append(", rightMouthCorner=");
        sb.append(rightMouthCorner);
        sb.append(")");

        return sb.toString();
    }
}
