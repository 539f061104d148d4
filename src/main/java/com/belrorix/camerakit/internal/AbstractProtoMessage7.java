/*
 * Empty abstract subclass of GeneratedMessage that adds no fields or methods.
 */
package com.belrorix.camerakit.internal;

public abstract class AbstractProtoMessage7 extends GeneratedMessage {
}
