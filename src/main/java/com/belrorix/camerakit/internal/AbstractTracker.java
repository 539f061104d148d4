package com.belrorix.camerakit.internal;

/**
 * Declares nothing of its own; all behavior comes from bj5.
 */
public abstract class AbstractTracker extends bj5 {
}
