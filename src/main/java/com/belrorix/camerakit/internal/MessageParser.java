package com.belrorix.camerakit.internal;

/** Reads a message of one type from its wire bytes. */
public interface MessageParser extends Marker10 {
    Object parseFrom(byte[] bytes) throws IoFailureException;
}
