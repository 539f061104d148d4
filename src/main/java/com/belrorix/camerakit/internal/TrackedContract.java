/*
 * Marker interface that adds nothing beyond Supplier2.
 */
package com.belrorix.camerakit.internal;

public interface TrackedContract extends Supplier2 {
    // empty
}
