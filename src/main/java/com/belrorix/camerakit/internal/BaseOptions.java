/*
 * An abstract ProtoMessage subtype with no fields or methods, so all its behaviour is inherited.
 */
package com.belrorix.camerakit.internal;

public abstract class BaseOptions extends ProtoMessage {
}
