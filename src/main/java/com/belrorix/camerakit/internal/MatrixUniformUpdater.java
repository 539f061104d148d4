/*
 * Each call to get uploads one untransposed 4x4 float matrix, read from offset 0 of the array, to
 * the stored uniform location, and then returns Unit.
 */
package com.belrorix.camerakit.internal;

import android.opengl.GLES20;

public final class MatrixUniformUpdater extends LambdaBase implements Supplier {

    public final int location;

    public final float[] matrix;

    public MatrixUniformUpdater(int location, float[] matrix) {
        super(0);
        this.location = location;
        this.matrix = matrix;
    }

    @Override
    public final Object get() {
        GLES20.glUniformMatrix4fv(this.location, 1, false, this.matrix, 0);
        return UnitValue.INSTANCE;
    }
}
