package com.belrorix.camerakit.internal;

public final class ConfigPair {

    public final ConfigKey first;

    public final Releasable2 second;

    public ConfigPair(final ConfigKey configKey, final Releasable2 releasable) {
        this.first = configKey;
        this.second = releasable;
    }
}
