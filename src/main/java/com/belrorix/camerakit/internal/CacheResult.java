package com.belrorix.camerakit.internal;

/** The common base of CacheMiss; each kind gives the members below. */
public abstract class CacheResult {
}
