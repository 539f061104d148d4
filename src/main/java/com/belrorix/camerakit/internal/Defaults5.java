/*
 * Holds a single Config, created once when the class is initialized and shared by every reader.
 */
package com.belrorix.camerakit.internal;

public final class Defaults5 {
    public static final Config sharedInstance = new Config();
}
