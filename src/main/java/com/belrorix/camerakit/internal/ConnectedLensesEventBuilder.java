/*
 * Starts the builder from ConnectedLensesEvent's default instance, handed to MessageBuilder.
 */
package com.belrorix.camerakit.internal;

/** Builds ConnectedLensesEvent messages. */
public final class ConnectedLensesEventBuilder extends MessageBuilder {
    public ConnectedLensesEventBuilder() {
        super(ConnectedLensesEvent.getDefaultInstance());
    }
}
