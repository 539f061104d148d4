/*
 * Abstract GeneratedMessage subclass that declares no fields or methods.
 */
package com.belrorix.camerakit.internal;

public abstract class ProtoBaseFour extends GeneratedMessage {
}
