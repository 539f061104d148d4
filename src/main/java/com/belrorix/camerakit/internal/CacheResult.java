package com.belrorix.camerakit.internal;

/** The common supertype of CacheMiss; they share no members through it. */
public abstract class CacheResult {
}
