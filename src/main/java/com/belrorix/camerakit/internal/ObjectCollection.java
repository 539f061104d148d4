/*
 * Abstract base that is a java.util.Collection marked with Kotlin's KMappedMarker, leaving the
 * Collection methods to subclasses.
 */
package com.belrorix.camerakit.internal;

import java.util.Collection;

public abstract class ObjectCollection implements Collection, kotlin.jvm.internal.markers.KMappedMarker {
}
