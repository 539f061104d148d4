/*
 * Interface that yields TransportAttributes from each provide call.
 */
package com.belrorix.camerakit.internal;

public interface Provider2 {
    TransportAttributes provide();
}
