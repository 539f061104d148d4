package com.belrorix.camerakit.internal;

/** The lens core's filter state: none, initiated (FilterInitiatedEvent) or applied. */
public interface FilterState {
}
