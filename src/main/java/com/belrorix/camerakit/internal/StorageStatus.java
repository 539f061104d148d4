package com.belrorix.camerakit.internal;

/**
 * Declares no members; all behavior comes from GeneratedMessage.
 */
public abstract class StorageStatus extends GeneratedMessage {

}
