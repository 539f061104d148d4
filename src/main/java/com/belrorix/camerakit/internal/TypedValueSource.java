package com.belrorix.camerakit.internal;

/**
 * Values of configuration keys as streams, one getter per value type; a key of another type is
 * rejected.
 */
public interface TypedValueSource {

    Observable getBoolean(ConfigProperty key);

    Observable getString(ConfigProperty key);

    Observable getDouble(ConfigProperty key);

    Observable getBytes(ConfigProperty key);

    Observable getInteger(ConfigProperty key);

    Observable getLong(ConfigProperty key);

    Observable getFloat(ConfigProperty key);
}
