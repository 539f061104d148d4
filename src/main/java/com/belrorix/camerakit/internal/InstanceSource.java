package com.belrorix.camerakit.internal;

/** What InstanceProvider have in common. */
public interface InstanceSource {
    Object get();
}
