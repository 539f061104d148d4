/*
 * Immutable holder of one Config reference, set once in the constructor.
 */
package com.belrorix.camerakit.internal;

public final class ConfigHolder6 {
    public final Config config;

    public ConfigHolder6(Config config) {
        this.config = config;
    }
}
