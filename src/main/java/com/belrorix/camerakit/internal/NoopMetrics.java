/*
 * An EmptyMarker3 implementation with no members or behavior of its own.
 */
package com.belrorix.camerakit.internal;

public final class NoopMetrics implements EmptyMarker3 {}
