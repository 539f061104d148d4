/*
 * Contract that pairs a value consumer with an observable state stream.
 */
package com.belrorix.camerakit.internal;

public interface ResultHolder2 {
    Consumer3 getConsumer();

    Observable getStateStream();
}
