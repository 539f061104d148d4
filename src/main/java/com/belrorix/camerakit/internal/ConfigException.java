/*
 * Checked exception that carries only a message string.
 */
package com.belrorix.camerakit.internal;

public final class ConfigException
    extends Exception {
    public ConfigException(String str) {
        super(str);
    }
}
