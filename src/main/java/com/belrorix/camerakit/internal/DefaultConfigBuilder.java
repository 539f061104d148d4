/*
 * Message builder that starts from DefaultConfig's default instance.
 */
package com.belrorix.camerakit.internal;

public final class DefaultConfigBuilder extends MessageBuilder {
    public DefaultConfigBuilder() {
        super(DefaultConfig.getDefaultInstance());
    }
}
