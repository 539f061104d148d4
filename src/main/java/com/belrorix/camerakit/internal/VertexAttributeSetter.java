/*
 * Deferred call that points vertex attribute index at the FloatBuffer, with size components each,
 * read as GLES20.GL_FLOAT (5126). The data is not normalized, and stride 0 means tightly packed.
 * It must run on a thread with a current GL context.
 */
package com.belrorix.camerakit.internal;

import android.opengl.GLES20;

import java.nio.FloatBuffer;

public final class VertexAttributeSetter extends LambdaBase implements Function0 {

    public final int index;
    public final int size;
    public final FloatBuffer buffer;

    public VertexAttributeSetter(int index, int size, FloatBuffer floatBuffer) {
        super(0);
        this.index = index;
        this.size = size;
        this.buffer = floatBuffer;
    }

    @Override
    public final Object invoke() {
        GLES20.glVertexAttribPointer(this.index, this.size, 5126, false, 0, this.buffer);
        return UnitValue.INSTANCE;
    }
}
