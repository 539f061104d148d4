/*
 * Implements EmptyMarker3 and declares nothing of its own.
 */
package com.belrorix.camerakit.internal;

public final class NoOpCallback2 implements EmptyMarker3 {
}
