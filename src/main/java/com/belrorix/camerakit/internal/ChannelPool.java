/*
 * Creates a fixed-size array of ForwardingLensCollection objects that all share one
 * ChannelSettings, and keeps a mutable lastUsed value alongside it.
 */
package com.belrorix.camerakit.internal;

public final class ChannelPool {
    public final ForwardingLensCollection[] channels;
    public long lastUsed;
    public final int size;

    public ChannelPool(int size, ChannelSettings channelSettings) {
        this.size = size;
        // A negative size throws NegativeArraySizeException here; a size of zero gives an empty
        // array and the loop does not run.
        this.channels = new ForwardingLensCollection[size];
        int i = 0;
        while (i < size) {
            this.channels[i] = new ForwardingLensCollection(channelSettings);
            i++;
        }
    }
}
