package com.belrorix.camerakit.internal;

/**
 * Abstract base over bj5 that adds no members of its own.
 */
public abstract class BaseMessageBatch extends bj5 {
}
