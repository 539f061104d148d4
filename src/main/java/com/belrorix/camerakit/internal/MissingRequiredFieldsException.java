package com.belrorix.camerakit.internal;

/** A message was built before its required fields were set. */
public class MissingRequiredFieldsException extends RuntimeException {
    public MissingRequiredFieldsException() {
        super("Message was missing required fields.");
    }
}
