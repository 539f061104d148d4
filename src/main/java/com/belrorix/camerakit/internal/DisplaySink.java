package com.belrorix.camerakit.internal;

/** Takes the events, metrics and records that a reporter or logger hands on. */
public interface DisplaySink {
    void accept(Object event);
}
