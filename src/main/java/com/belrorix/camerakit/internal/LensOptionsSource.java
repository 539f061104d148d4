/*
 * Interface extending SimpleQueue without adding any methods.
 */
package com.belrorix.camerakit.internal;

public interface LensOptionsSource extends SimpleQueue {
}
