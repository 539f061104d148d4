package com.belrorix.camerakit.internal;

/** A log record the library hands to its log sink: level, tag, message and the time it was made. */
public final class LogEvent {
    public final LogLevel level;
    public final String tag;
    public final String message;
    public final long timestamp;

    public LogEvent(LogLevel level, String tag, String message, long timestamp) {
        this.level = level;
        this.tag = tag;
        this.message = message;
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        return "LogEvent(level=" + level + ", tag=" + tag + ", message=" + message + ", timestamp=" + timestamp + ')';
    }
}
