/*
 * A single-method callback that receives one untyped value.
 */
package com.belrorix.camerakit.internal;

public interface ResultConsumer3 {
    void accept(Object value);
}
