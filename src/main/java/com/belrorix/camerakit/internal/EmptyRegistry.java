/*
 * Member-less class that exists only to implement EmptyMarker3.
 */
package com.belrorix.camerakit.internal;

public final class EmptyRegistry implements EmptyMarker3 {}
