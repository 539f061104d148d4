package com.belrorix.camerakit.internal;

/** What LinkedHashMapFactory implements. */
public interface MapFactory {
    Object create();
}
