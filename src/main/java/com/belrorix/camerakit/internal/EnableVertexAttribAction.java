/*
 * Deferred GL call: each get enables the vertex attribute array at the stored index through GLES20
 * and returns the unit value.
 */
package com.belrorix.camerakit.internal;

import android.opengl.GLES20;

public final class EnableVertexAttribAction extends LambdaBase implements Supplier {
    public final int attribIndex;

    public final Object get() {
        GLES20.glEnableVertexAttribArray(this.attribIndex);
        return UnitValue.INSTANCE;
    }

    public EnableVertexAttribAction(int index) {
        super(0);
        this.attribIndex = index;
    }
}
