/*
 * Abstract subclass of GeneratedMessage adding no fields or methods here.
 */
package com.belrorix.camerakit.internal;

public abstract class FaceMessageBase extends GeneratedMessage {
}
