/*
 * Abstract GeneratedMessage subclass that adds no members here.
 */
package com.belrorix.camerakit.internal;

public abstract class ProtoBaseMessage extends GeneratedMessage {
}
