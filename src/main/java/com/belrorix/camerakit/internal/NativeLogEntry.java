/*
 * Immutable log record holding a timestamp, a level and a message, with equality, hashing and the
 * text form built from all three.
 */
package com.belrorix.camerakit.internal;

public final class NativeLogEntry {
    public final long timestamp;
    public final LogLevel level;
    public final String message;

    /**
     * Level and message are checked; the timestamp is taken as is.
     */
    public NativeLogEntry(long timestamp, LogLevel level, String message) {
        Preconditions2.checkNotNullParameter(level, "level");
        Preconditions2.checkNotNullParameter(message, "message");
        this.timestamp = timestamp;
        this.level = level;
        this.message = message;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NativeLogEntry)) {
            return false;
        }
        NativeLogEntry nativeLogEntry = (NativeLogEntry) obj;
        if (this.timestamp != nativeLogEntry.timestamp) {
            return false;
        }
        // Levels are compared with ==, by identity.
        if (this.level != nativeLogEntry.level) {
            return false;
        }
        return Preconditions2.areEqual(this.message, nativeLogEntry.message);
    }

    @Override
    public final int hashCode() {
        // With Long.hashCode(timestamp) 1 and level hash 2 this gives (1*31+2)*31 = 1023, plus the
        // message hash.
        return this.message.hashCode() + ((this.level.hashCode() + (Long.hashCode(this.timestamp) * 31)) * 31);
    }

    @Override
    public final String toString() {
        // The text form is labelled NativeLog rather than with the class name.
        StringBuilder builder = new StringBuilder("NativeLog(timestamp=");
        builder.append(this.timestamp);
        builder.append(", level=");
        builder.append(this.level);
        builder.append(", message=");
        return TextUtils2.appendSeparated(builder, this.message, ')');
    }
}
