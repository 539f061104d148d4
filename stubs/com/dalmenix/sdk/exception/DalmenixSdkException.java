/*
 * Stand-in for the lens engine's core SDK (the engine error), which is not served. A plain engine that lets
 * the lens library's code run: called members only, no native rendering.
 */
package com.dalmenix.sdk.exception;

public class DalmenixSdkException extends RuntimeException {
    public DalmenixSdkException(String message) { super(message); }

    public String getExceptionName() { return getClass().getSimpleName(); }
}
