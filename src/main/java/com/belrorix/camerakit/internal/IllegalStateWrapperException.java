/*
 * Abstract checked exception that carries a message and an IllegalStateException as its cause.
 */
package com.belrorix.camerakit.internal;

public abstract class IllegalStateWrapperException extends Exception {
    public IllegalStateWrapperException(String str, IllegalStateException illegalStateException) {
        super(str, illegalStateException);
    }
}
