package com.belrorix.camerakit.internal;

/**
 * What a configuration lookup gives for a key that has no value: {@link DefaultEmpty} gives the
 * key's default value, {@link DeferredKeyMarker} gives none, so that another source can answer.
 */
public abstract class DefaultPolicy {
}
