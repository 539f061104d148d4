/*
 * Starts the builder from ConnectedLensesSessionEvent's default instance, handed to
 * MessageBuilder.
 */
package com.belrorix.camerakit.internal;

/** Builds ConnectedLensesSessionEvent messages. */
public final class ConnectedLensesSessionEventBuilder extends MessageBuilder {
    public ConnectedLensesSessionEventBuilder() {
        super(ConnectedLensesSessionEvent.getDefaultInstance());
    }
}
