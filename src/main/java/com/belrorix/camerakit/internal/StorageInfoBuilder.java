/*
 * Hands MessageBuilder the StorageInfo default instance and adds no members of its own.
 */
package com.belrorix.camerakit.internal;

/** Builds StorageInfo messages. */
public final class StorageInfoBuilder extends MessageBuilder {
    public StorageInfoBuilder() {
        super(StorageInfo.getDefaultInstance());
    }
}
