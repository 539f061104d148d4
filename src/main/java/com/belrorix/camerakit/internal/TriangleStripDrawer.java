/*
 * Issues one GL draw call for a four-vertex triangle strip (mode 5 is GL_TRIANGLE_STRIP) starting
 * at vertex 0.
 */
package com.belrorix.camerakit.internal;

import android.opengl.GLES20;

public final class TriangleStripDrawer extends LambdaBase implements Supplier {
    public TriangleStripDrawer() {
        super(0);
    }

    @Override
    public final Object get() {
        GLES20.glDrawArrays(5, 0, 4);
        return UnitValue.INSTANCE;
    }
}
