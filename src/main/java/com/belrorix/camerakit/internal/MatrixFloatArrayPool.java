/*
 * Process-wide synchronized pool that retains up to ten float arrays; a borrow from an empty pool
 * makes a fresh 16-element array and logs a warning.
 */
package com.belrorix.camerakit.internal;

import androidx.core.util.Pools;

public abstract class MatrixFloatArrayPool {

  public static final Pools.SynchronizedPool<float[]> pool = new Pools.SynchronizedPool<>(10);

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
