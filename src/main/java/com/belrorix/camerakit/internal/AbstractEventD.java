/*
 * Abstract GeneratedMessage subclass with an empty body of its own.
 */
package com.belrorix.camerakit.internal;

public abstract class AbstractEventD extends GeneratedMessage {
}
