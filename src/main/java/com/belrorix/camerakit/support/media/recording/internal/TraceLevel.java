/*
 * Gives three levels a tag that is the level name in parentheses, returned by getTraceTag; for
 * example LOW yields "(LOW)".
 */
package com.belrorix.camerakit.support.media.recording.internal;

public enum TraceLevel {
    HIGH("(HIGH)"),
    DEFAULT("(DEFAULT)"),
    LOW("(LOW)");

    private final String traceTag;

    private TraceLevel(String tag) {
        this.traceTag = tag;
    }

    public final String getTraceTag() {
        return traceTag;
    }
}
