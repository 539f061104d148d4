package com.belrorix.camerakit.internal;

/**
 * An empty abstract subtype of GeneratedMessage, separate from AbstractDescriptor.
 */
public abstract class AbstractMessageInfo extends GeneratedMessage {
}
