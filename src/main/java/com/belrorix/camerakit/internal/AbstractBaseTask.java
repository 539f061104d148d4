/*
 * Abstract base type that adds no members of its own to GeneratedMessage.
 */
package com.belrorix.camerakit.internal;

public abstract class AbstractBaseTask extends GeneratedMessage {
}
