/*
 * Starts each LocationRequest2 builder from the message type's shared default instance.
 */
package com.belrorix.camerakit.internal;

/** Builds LocationRequest2 messages. */
public final class LocationRequestBuilder extends MessageBuilder {
    public LocationRequestBuilder() {
        super(LocationRequest2.getDefaultInstance());
    }
}
