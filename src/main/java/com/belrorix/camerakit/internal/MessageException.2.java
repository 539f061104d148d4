package com.belrorix.camerakit.internal;

public final class MessageException extends InvalidStateException2 {
    public MessageException(String str) {
        super(str);
    }
}
