package com.belrorix.camerakit.internal;

/**
 * Declares no members and exists only as a distinct subtype of GeneratedMessage.
 */
public abstract class AbstractDescriptor extends GeneratedMessage {
}
