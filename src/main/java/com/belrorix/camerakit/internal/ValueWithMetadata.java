/*
 * Contract for a value paired with Timeline metadata.
 */
package com.belrorix.camerakit.internal;

public interface ValueWithMetadata {
    Object getValue();
    Timeline getMetadata();
}
