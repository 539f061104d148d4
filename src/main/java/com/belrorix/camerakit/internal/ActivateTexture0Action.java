/*
 * Supplier that makes texture unit 0 the active unit in the calling thread's current GL context,
 * then returns the unit value.
 */
package com.belrorix.camerakit.internal;

import android.opengl.GLES20;

public final class ActivateTexture0Action extends LambdaBase implements Supplier {
    public ActivateTexture0Action() {
        super(0);
    }

    @Override
    public final Object get() {
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        return UnitValue.INSTANCE;
    }
}
