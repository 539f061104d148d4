package com.belrorix.camerakit.internal;

public final class EmptyMarkerImpl implements EmptyMarker3 {
}
