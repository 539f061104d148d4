package com.belrorix.camerakit.internal;

/** Builds LaunchConfig messages. */
public final class LaunchConfigBuilder extends MessageBuilder {
    public LaunchConfigBuilder() {
        super(LaunchConfig.getDefaultInstance());
    }
}
