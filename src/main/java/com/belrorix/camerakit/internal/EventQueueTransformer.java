package com.belrorix.camerakit.internal;

/** What UpstreamSchedulingTransformer have in common. */
public interface EventQueueTransformer {
    EventQueue apply(Observable p0);
}
