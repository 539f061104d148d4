package com.belrorix.camerakit.internal;

/**
 * Declares no members. It only adds a distinct type over GeneratedMessage.
 */
public abstract class AbstractProtoMessage extends GeneratedMessage {
}
