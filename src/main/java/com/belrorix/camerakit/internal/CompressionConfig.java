/*
 * Immutable pairing of a decompressor with an enabled flag. The constructor rejects a null
 * decompressor through Checks before storing it.
 */
package com.belrorix.camerakit.internal;

public final class CompressionConfig {
    public final Decompressor decompressor;
    public final boolean enabled;

    public CompressionConfig(Decompressor decompressor, boolean enabled) {
        Checks.checkNotNull(decompressor, "decompressor");
        this.decompressor = decompressor;
        this.enabled = enabled;
    }
}
