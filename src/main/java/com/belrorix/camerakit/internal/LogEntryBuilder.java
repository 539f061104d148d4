/*
 * Seeds each new LogEntry builder with that message's default instance.
 */
package com.belrorix.camerakit.internal;

/** Builds LogEntry messages. */
public final class LogEntryBuilder extends MessageBuilder {
    public LogEntryBuilder() {
        super(LogEntry.getDefaultInstance());
    }
}
