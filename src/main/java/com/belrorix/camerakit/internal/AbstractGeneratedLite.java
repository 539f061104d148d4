/*
 * Abstract subclass of GeneratedMessage that adds no members or behavior of its own.
 */
package com.belrorix.camerakit.internal;

public abstract class AbstractGeneratedLite extends GeneratedMessage {
}
