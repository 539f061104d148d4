package com.belrorix.camerakit.internal;

/** The level of a log entry message; the number is its value on the wire. */
public enum LogLevel implements ProtoEnum {
    UNSET(0),
    VERBOSE(1),
    DEBUG(2),
    INFO(3),
    WARN(4),
    ERROR(5),
    UNRECOGNIZED(-1);

    private final int value;

    LogLevel(int value) {
        this.value = value;
    }

    @Override
    public final int getNumber() {
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        return this.value;
    }
}
