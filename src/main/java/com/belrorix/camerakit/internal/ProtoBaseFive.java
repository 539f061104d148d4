/*
 * Abstract GeneratedMessage subclass that adds no members of its own.
 */
package com.belrorix.camerakit.internal;

public abstract class ProtoBaseFive extends GeneratedMessage {
}
