/*
 * Creates a GL shader object of the stored type on each get and boxes the returned handle.
 * glCreateShader needs a current GL context and returns 0 on failure.
 */
package com.belrorix.camerakit.internal;

import android.opengl.GLES20;

public final class ShaderFactory extends LambdaBase implements Supplier {
    public final int shaderType;

    public ShaderFactory(int i) {
        super(0);
        this.shaderType = i;
    }

    @Override
    public final Object get() {
        return Integer.valueOf(GLES20.glCreateShader(this.shaderType));
    }
}
