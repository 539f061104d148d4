/*
 * Supplier that, when called, sets one integer parameter on the external OES texture bound in the
 * current GL context and returns the unit value. It must run on a thread whose GL context is
 * current.
 */
package com.belrorix.camerakit.internal;

import android.opengl.GLES20;

public final class TextureParameterSetter extends LambdaBase implements Supplier {
    public final int parameter;
    public final int value;

    public TextureParameterSetter(int parameter1, int value1) {
        super(0);
        this.parameter = parameter1;
        this.value = value1;
    }

    @Override
    public final Object get() {
        int value = this.value;
        // 36197 is GL_TEXTURE_EXTERNAL_OES
        GLES20.glTexParameteri(36197, parameter, value);
        return UnitValue.INSTANCE;
    }
}
