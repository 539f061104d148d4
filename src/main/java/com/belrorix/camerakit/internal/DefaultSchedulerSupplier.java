/*
 * Creates a builder seeded with CameraKitMetadata's default instance, for building metadata
 * messages.
 */
package com.belrorix.camerakit.internal;

/** Builds CameraKitMetadata messages. */
public final class DefaultSchedulerSupplier extends MessageBuilder {
    public DefaultSchedulerSupplier() {
        super(CameraKitMetadata.getDefaultInstance());
    }
}
