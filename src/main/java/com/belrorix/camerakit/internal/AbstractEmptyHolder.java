/*
 * Abstract subclass of GeneratedMessage that adds no fields or behaviour.
 */
package com.belrorix.camerakit.internal;

public abstract class AbstractEmptyHolder extends GeneratedMessage {
}
