package com.belrorix.camerakit.internal;

/**
 * Adds no members of its own to bj5.
 */
public abstract class AbstractTimeline extends bj5 {
}
