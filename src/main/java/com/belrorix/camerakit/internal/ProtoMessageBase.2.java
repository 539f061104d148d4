package com.belrorix.camerakit.internal;

/**
 * Declares no members. It only adds a distinct type over GeneratedMessage.
 */
public abstract class ProtoMessageBase extends GeneratedMessage {
}
