package com.belrorix.camerakit.internal;

/**
 * Declares nothing of its own; all behavior comes from GeneratedMessage.
 */
public abstract class AbstractSignalTask extends GeneratedMessage {
}
