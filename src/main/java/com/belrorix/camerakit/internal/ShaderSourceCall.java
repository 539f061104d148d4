/*
 * Defers a GLES20.glShaderSource call that sets the given shader's source text. invoke runs the
 * call and returns UnitValue.INSTANCE, so it must run on a thread with a current GL context.
 */
package com.belrorix.camerakit.internal;

import android.opengl.GLES20;

public final class ShaderSourceCall extends LambdaBase implements ValueSupplier {

    public final int shader;
    public final String source;

    public ShaderSourceCall(int shader, String source) {
        super(0);
        this.shader = shader;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        GLES20.glShaderSource(shader, source);
        return UnitValue.INSTANCE;
    }
}
