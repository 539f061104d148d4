package com.belrorix.camerakit.internal;

import java.util.concurrent.TimeUnit;

/**
 * An operation of the lens core ("Operation[name: ..., defaultValue: ..., trace: ...]"): apply runs it
 * at once on the calling thread (the core's own thread for the engine calls), subscribe runs it on the
 * core's thread and hands the result to a single value, and timeout streams the timings of its calls.
 */
public interface FilterApplicator {
    Object apply(Object input);

    Observable timeout(long duration, TimeUnit timeUnit);

    ModelLookup subscribe(Object input, Supplier onStarted, Function12 onFinished);
}
