/*
 * Callback interface with one method that receives a Result2 value.
 */
package com.belrorix.camerakit.internal;

public interface ResultListener {
    void onResult(Result2 result);
}
