/*
 * Abstract GeneratedMessage subclass that adds nothing to its parent.
 */
package com.belrorix.camerakit.internal;

public abstract class ProtoBaseThree extends GeneratedMessage {
}
