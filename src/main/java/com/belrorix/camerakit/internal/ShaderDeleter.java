/*
 * Deferred deletion of a single GL shader name. get must run on a thread with a current GL
 * context, and it returns the unit value.
 */
package com.belrorix.camerakit.internal;

import android.opengl.GLES20;

public final class ShaderDeleter extends LambdaBase implements Supplier  {
  public final int shader;

  public ShaderDeleter(int shader) {
      super(0);
      this.shader = shader;
   }

  @Override
  public final Object get() {
    GLES20.glDeleteShader(this.shader);
    return UnitValue.INSTANCE;
  }
}
