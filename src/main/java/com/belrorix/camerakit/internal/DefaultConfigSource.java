/*
 * MessageBuilder seeded with the default instance from LocationRequest2.
 */
package com.belrorix.camerakit.internal;

public final class DefaultConfigSource extends MessageBuilder {
    public DefaultConfigSource() {
        super(LocationRequest2.getDefaultInstance());
    }
}
