/*
 * Carries no state; toString returns a fixed label for this listener.
 */
package com.belrorix.camerakit.internal;

public final class HealthCheckConsumer {
    public HealthCheckConsumer() {
    }

    @Override
    public final String toString() {
        return "internal:health-check-consumer-listener";
    }
}
