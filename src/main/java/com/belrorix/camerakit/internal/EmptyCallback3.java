/*
 * An EmptyMarker3 implementation that declares no members or behavior.
 */
package com.belrorix.camerakit.internal;

public final class EmptyCallback3 implements EmptyMarker3 {}
