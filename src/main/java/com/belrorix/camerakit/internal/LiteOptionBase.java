package com.belrorix.camerakit.internal;

/**
 * Abstract LiteProtoMessage subclass with no members of its own, shared as a base type.
 */
public abstract class LiteOptionBase extends com.belrorix.camerakit.internal.LiteProtoMessage {
}
