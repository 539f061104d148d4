package com.belrorix.camerakit.internal;

/**
 * MessageBuilder fixed to TimestampMessage2's default instance; it adds nothing else.
 */
public final class MainThreadSchedulerProvider extends MessageBuilder {
    public MainThreadSchedulerProvider() {
        super(TimestampMessage2.getDefaultInstance());
    }
}
