/*
 * Empty abstract subclass of GeneratedMessage that adds no fields or behavior.
 */
package com.belrorix.camerakit.internal;

public abstract class AbstractProtoMessage4 extends GeneratedMessage {
}
