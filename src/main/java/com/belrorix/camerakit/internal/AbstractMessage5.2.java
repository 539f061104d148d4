package com.belrorix.camerakit.internal;

/**
 * Adds no members to MessageBase.
 */
public abstract class AbstractMessage5 extends GeneratedMessage {
}
