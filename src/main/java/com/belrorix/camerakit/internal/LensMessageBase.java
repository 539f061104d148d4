/*
 * Abstract subclass of GeneratedMessage with no fields or methods of its own.
 */
package com.belrorix.camerakit.internal;

public abstract class LensMessageBase extends GeneratedMessage {
}
