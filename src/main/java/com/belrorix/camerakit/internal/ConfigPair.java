/*
 * Immutable pair of a ConfigKey and the Releasable kept with it, both set once in the constructor.
 */
package com.belrorix.camerakit.internal;

public final class ConfigPair {

    public final ConfigKey first;

    public final Releasable second;

    public ConfigPair(final ConfigKey configKey, final Releasable releasable) {
        this.first = configKey;
        this.second = releasable;
    }
}
