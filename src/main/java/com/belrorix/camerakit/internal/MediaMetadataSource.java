/*
 * Read access to metadata values: a presence check and a string read keyed by ConfigProperty, plus
 * typed reads keyed by DynamicConfigurationKey.
 */
package com.belrorix.camerakit.internal;

public interface MediaMetadataSource{
    public boolean hasMetadata(ConfigProperty id);
    public String readString(ConfigProperty id);
    public byte[] readBytes(DynamicConfigurationKey key);
    public float readFloat(DynamicConfigurationKey key);
    public int readInt(DynamicConfigurationKey key);
    public long readLong(DynamicConfigurationKey key);
}
