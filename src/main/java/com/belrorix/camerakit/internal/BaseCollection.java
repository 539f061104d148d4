/*
 * Abstract Collection base with no members, marked as a Kotlin mapped collection type.
 */
package com.belrorix.camerakit.internal;

import java.util.Collection;

public abstract class BaseCollection implements Collection, kotlin.jvm.internal.markers.KMappedMarker {}
