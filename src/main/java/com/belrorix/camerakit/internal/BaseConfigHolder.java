/*
 * Holds one static ConfigLogger, created when the class is initialized.
 */
package com.belrorix.camerakit.internal;

public abstract class BaseConfigHolder {
    public static final ConfigLogger logger = new ConfigLogger();
}
