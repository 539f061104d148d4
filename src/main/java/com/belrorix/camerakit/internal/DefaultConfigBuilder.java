package com.belrorix.camerakit.internal;

/**
 * Builder seeded from the DefaultConfig default instance.
 */
public final class DefaultConfigBuilder extends fq4 {
    public DefaultConfigBuilder() {
        super(DefaultConfig.getDefaultInstance());
    }
}
