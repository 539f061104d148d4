/*
 * Abstract GeneratedMessage subclass that adds no fields or methods.
 */
package com.belrorix.camerakit.internal;

public abstract class BaseEventMessage extends GeneratedMessage {
}
