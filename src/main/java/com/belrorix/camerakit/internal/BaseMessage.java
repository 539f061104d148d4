package com.belrorix.camerakit.internal;

/**
 * Abstract base that adds nothing to GeneratedMessage.
 */
public abstract class BaseMessage extends GeneratedMessage {
}
