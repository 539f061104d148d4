/*
 * Hands MessageBuilder the SessionInfo default instance and adds no members of its own.
 */
package com.belrorix.camerakit.internal;

/** Builds SessionInfo messages. */
public final class SessionInfoBuilder extends MessageBuilder {
    public SessionInfoBuilder() {
        super(SessionInfo.getDefaultInstance());
    }
}
