package com.belrorix.camerakit.internal;

import java.util.concurrent.TimeUnit;

/** Tells the current time in the unit asked for. */
public interface Clock {
    long now(TimeUnit unit);
}
