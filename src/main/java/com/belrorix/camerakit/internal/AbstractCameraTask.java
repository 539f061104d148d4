/*
 * Empty abstract subtype of LiteMessage, adding no fields or methods.
 */
package com.belrorix.camerakit.internal;

public abstract class AbstractCameraTask extends LiteMessage {
}
