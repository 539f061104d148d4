/*
 * Holds a Config and a CallFactory in two final fields set by the constructor.
 */
package com.belrorix.camerakit.internal;

public final class ConfigPair3 {

    public final Config config;
    public final CallFactory provider;

    public ConfigPair3(Config config, CallFactory provider) {
        this.config = config;
        this.provider = provider;
    }
}
