package com.belrorix.camerakit.internal;

/** A source of values that an Observer can subscribe to; every Observable is one. */
public interface EventQueue {
    void subscribe(Observer observer);
}
