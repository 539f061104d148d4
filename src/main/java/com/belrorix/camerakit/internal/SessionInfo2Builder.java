/*
 * Hands MessageBuilder the SessionInfo2 default instance and adds no members of its own.
 */
package com.belrorix.camerakit.internal;

/** Builds SessionInfo2 messages. */
public final class SessionInfo2Builder extends MessageBuilder {
    public SessionInfo2Builder() {
        super(SessionInfo2.getDefaultInstance());
    }
}
