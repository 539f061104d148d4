package com.belrorix.camerakit.internal;

import java.util.LinkedHashMap;
import java.util.Map;

/** An operational metric of a duration: its name, when it was taken, how long it took, and its tags. */
public final class TimerMetric {
    public final String name;
    public final long timestamp;
    public final long milliseconds;
    public final Map<String, String> tags = new LinkedHashMap<>();

    public TimerMetric(String name, long timestamp, long milliseconds) {
        this.name = name;
        this.timestamp = timestamp;
        this.milliseconds = milliseconds;
    }

    public void addTag(String key, String value) {
        tags.put(key, value);
    }

    @Override
    public String toString() {
        return "Timer(name='" + name + "', timestamp=" + timestamp + ", milliseconds=" + milliseconds + ", tags=" + tags + ')';
    }
}
