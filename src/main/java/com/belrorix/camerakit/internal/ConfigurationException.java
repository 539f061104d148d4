/*
 * Unchecked exception that carries only a message and no cause.
 */
package com.belrorix.camerakit.internal;

public final class ConfigurationException extends RuntimeException {
    public ConfigurationException(String message) {
        super(message);
    }
}
