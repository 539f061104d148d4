/*
 * Each builder starts from the BatteryStatus default instance.
 */
package com.belrorix.camerakit.internal;

/** Builds BatteryStatus messages. */
public final class BatteryStatusBuilder extends MessageBuilder {
    public BatteryStatusBuilder() {
        super(BatteryStatus.getDefaultInstance());
    }
}
