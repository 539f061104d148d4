/*
 * Abstract GeneratedMessage subclass that declares no members at all.
 */
package com.belrorix.camerakit.internal;

public abstract class ProtoBaseTwo extends GeneratedMessage {
}
