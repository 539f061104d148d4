package com.belrorix.camerakit.internal;

/**
 * A base class for unit models.
 */
public abstract class AbstractUnit extends GeneratedMessage {
}
