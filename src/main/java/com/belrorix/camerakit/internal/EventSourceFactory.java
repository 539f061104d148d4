/*
 * Abstract factory whose subclasses build an EventStream from EventStreamArgs.
 */
package com.belrorix.camerakit.internal;

public abstract class EventSourceFactory {
    public abstract EventStream create(EventStreamArgs args);
}
