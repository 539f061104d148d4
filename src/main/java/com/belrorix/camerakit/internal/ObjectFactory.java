package com.belrorix.camerakit.internal;

/** What ConcurrentSkipListMapFactory implements. */
public interface ObjectFactory {
    Object create();
}
