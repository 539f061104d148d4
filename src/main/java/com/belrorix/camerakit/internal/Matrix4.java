/*
 * 4x4 float matrix stored as a 16-element array in the android.opengl.Matrix layout and
 * transformed in place. translate, flipHorizontally and rotateAroundZ each build a transform in a
 * pooled scratch array and pass it to multiplyBy, which premultiplies the stored matrix. Equality,
 * hashing and printing follow the array contents.
 */
package com.belrorix.camerakit.internal;

import android.opengl.Matrix;

import java.util.Arrays;

public final class Matrix4 implements Cloneable {

    public final MatrixOps helper;
    public final float[] matrix;

    /**
     * Bit 0x2 in flags gives a fresh identity matrix and ignores newMatrix; otherwise newMatrix is
     * kept without copying. For example, flags 2 yields identity and flags 1 adopts the given
     * array. An array whose length is not 16 is rejected after the fields are set.
     */
    public Matrix4(final int flags, final float[] newMatrix) {
        final MatrixOps newHelper = new MatrixOps();

        final boolean isIdentityMatrix = (flags & 0x2) != 0;
        final float[] identityMatrix;

        if (isIdentityMatrix) {
            identityMatrix = new float[16];
            Matrix.setIdentityM(identityMatrix, 0);
        } else {
            identityMatrix = newMatrix;
        }

        Preconditions2.checkNotNullParameter(identityMatrix, "floats");
        this.helper = newHelper;
        this.matrix = identityMatrix;

        if (identityMatrix.length != 16) {
            throw new IllegalArgumentException("Expecting 16 element float array");
        }
    }

    /**
     * Translates on x and y only; z stays 0.
     */
    public final void translate(float x, float y) {
        MatrixOps helper = this.helper;
        float[] tmp = FloatArrayPool.acquire();
        try {
            helper.getClass();
            Matrix.setIdentityM(tmp, 0);
            Matrix.translateM(tmp, 0, x, y, 0.0F);
            multiplyBy(tmp);
        } finally {
            FloatArrayPool.POOL.a(tmp);
        }
    }

    @Override
    public final boolean equals(final Object object) {
        boolean isEqual = false;
        if (!(object instanceof Matrix4)) {
        } else {
            isEqual = Arrays.equals(this.matrix,
                    ((Matrix4) object).matrix);
        }
        return isEqual;
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        return new Matrix4(1, (float[]) (this.matrix.clone()));
    }

    /**
     * A 180-degree rotation about the y axis negates x and z.
     */
    public static void flipHorizontally(final Matrix4 matrix) {
        final float[] fsArray = FloatArrayPool.acquire();
        try {
            matrix.helper.getClass();

            Matrix.setRotateM(fsArray, 0, 180.0f, 0.0f,
                    1.0f, 0.0f);

            matrix.multiplyBy(fsArray);
        } finally {
            FloatArrayPool.POOL.a(fsArray);
        }
    }

    /**
     * Rotating about -z equals rotating about +z by the negated angle.
     */
    public static void rotateAroundZ(final Matrix4 matrix, final float angle) {
        final float[] fsArray = FloatArrayPool.acquire();
        try {
            matrix.helper.getClass();

            Matrix.setRotateM(fsArray, 0, angle,
                    0.0f, 0.0f, -1.0f);

            matrix.multiplyBy(fsArray);
        } finally {
            FloatArrayPool.POOL.a(fsArray);
        }
    }

    /**
     * Copies the current matrix into a pooled array, because multiplyMM's result must not overlap
     * its inputs. It then writes input times the old matrix back into the stored array.
     */
    public final void multiplyBy(float[] input) {
        final t0.g_2 arrayPool = FloatArrayPool.POOL;

        final float[] left = this.matrix;
        Preconditions2.checkNotNullParameter(left, "floatArray");

        final float[] tmp = FloatArrayPool.acquire();
        System.arraycopy(left, 0, tmp, 0, left.length);
        try {
            MatrixOps matrixOps = this.helper;
            Preconditions2.checkNotNull(input);
            matrixOps.getClass();
            Preconditions2.checkNotNullParameter(left, "result");

            Matrix.multiplyMM(left, 0, input, 0, tmp, 0);
        } finally {
            FloatArrayPool.POOL.a(tmp);
        }
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(this.matrix);
    }

    @Override
    public final String toString() {
        String s;
        final StringBuilder stringBuilder = new StringBuilder();
        // Prints in index order, four entries per line; identity begins "0: 1.0, 1: 0.0, 2: 0.0,
        // 3: 0.0".
        for (int index = 0; index < 16; index++) {
            stringBuilder.append(index + ": " + this.matrix[index]);
            if (index % 4 == 3) {
                stringBuilder.append('\n');
            } else {
                stringBuilder.append(", ");
            }
        }
        s = stringBuilder.toString();
        Preconditions2.checkNotNullExpressionValue(s, "sb.toString()");
        return s;
    }
}
