package com.belrorix.camerakit.internal;

/**
 * No members; implements EmptyMarker3 only as a type.
 */
public final class EmptyComponent implements EmptyMarker3 {

}
