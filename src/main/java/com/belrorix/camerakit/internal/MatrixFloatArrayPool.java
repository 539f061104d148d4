package com.belrorix.camerakit.internal;

import pools.Pool;

public abstract class MatrixFloatArrayPool {

  public static final Pool<float[]> pool = new Pool<>(10);

  public static final float[] borrowFloatArray() {
    float[] byteArray = pool.acquire();
    if (byteArray == null) {
      byteArray = new float[16];
      SharedState.lock.warn(
        "MatrixFloatArrays",
        "Could not obtain a float array from the pool, there might be un-recycled instances!");
    }
    return byteArray;
  }
}
