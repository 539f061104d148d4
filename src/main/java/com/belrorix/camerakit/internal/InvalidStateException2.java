/*
 * Unchecked exception that carries only a message string.
 */
package com.belrorix.camerakit.internal;

public class InvalidStateException2 extends RuntimeException {
    public InvalidStateException2(String str) {
        super(str);
    }
}
