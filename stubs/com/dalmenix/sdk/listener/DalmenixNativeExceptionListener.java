/*
 * Stand-in for the lens engine's core SDK (the engine error listener interface), which is not served. A plain engine that lets
 * the lens library's code run: called members only, no native rendering.
 */
package com.dalmenix.sdk.listener;

import com.dalmenix.sdk.exception.DalmenixSdkException;

public interface DalmenixNativeExceptionListener {
    void onExceptionInNativeCode(DalmenixSdkException exception);
}
