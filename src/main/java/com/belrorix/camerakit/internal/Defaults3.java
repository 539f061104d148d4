/*
 * Holds one shared Options instance, created when the interface initializes.
 */
package com.belrorix.camerakit.internal;

public interface Defaults3 {
    Options DEFAULT_OPTIONS = new Options();
}
