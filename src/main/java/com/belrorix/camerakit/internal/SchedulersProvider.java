package com.belrorix.camerakit.internal;

/** What DefaultSchedulersProvider have in common. */
public interface SchedulersProvider {
    Consumer3 createConsumer();

    Observable observable();
}
