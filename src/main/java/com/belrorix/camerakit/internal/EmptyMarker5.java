/*
 * Implements Marker without adding any fields or methods.
 */
package com.belrorix.camerakit.internal;

public final class EmptyMarker5 implements Marker{
}
