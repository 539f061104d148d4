/*
 * Stand-in for the lens engine's core SDK (the engine out-of-memory error), which is not served. A plain engine that lets
 * the lens library's code run: called members only, no native rendering.
 */
package com.dalmenix.sdk.exception;

public class DalmenixOutOfMemoryException extends DalmenixSdkException {
    public DalmenixOutOfMemoryException(String message) { super(message); }
}
