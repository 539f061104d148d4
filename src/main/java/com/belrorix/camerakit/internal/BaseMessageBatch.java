package com.belrorix.camerakit.internal;

/**
 * Abstract base over GeneratedMessage that adds no members of its own.
 */
public abstract class BaseMessageBatch extends GeneratedMessage {
}
