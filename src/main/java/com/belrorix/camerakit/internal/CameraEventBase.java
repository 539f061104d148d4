/*
 * Abstract type over GeneratedMessage that adds no members of its own.
 */
package com.belrorix.camerakit.internal;

public abstract class CameraEventBase extends GeneratedMessage {
}
