package com.belrorix.camerakit.internal;

/** Reads a message of one type from its wire bytes. */
public interface MessageParser extends Parser {
    Object parseFrom(byte[] bytes) throws IoFailureException;
}
