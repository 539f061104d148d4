/*
 * Supplier that builds a new MetadataPlaybackProcessor from the config's value on each get call,
 * logs the created instance and returns it without caching.
 */
package com.belrorix.camerakit.internal;

public final class DefaultLensCoreFactory3 extends LambdaBase implements Supplier {
    public final LensCoreConfig owner;

    public DefaultLensCoreFactory3(LensCoreConfig lensCoreConfig) {
        super(0);
        this.owner = lensCoreConfig;
    }

    @Override
    public final Object get() {
        MetadataPlaybackProcessor metadataPlaybackProcessor = new MetadataPlaybackProcessor(this.owner.value);
        LensLibraryLog.logger.debug("DefaultLensCore", "Created: " + metadataPlaybackProcessor);
        return metadataPlaybackProcessor;
    }
}
