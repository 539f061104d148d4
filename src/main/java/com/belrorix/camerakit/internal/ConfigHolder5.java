/*
 * Holds one ConfigSource, set at construction in a public final field.
 */
package com.belrorix.camerakit.internal;

public final class ConfigHolder5 {
    public final ConfigSource source;

public ConfigHolder5(ConfigSource source) {
        this.source = source;
    }
}
