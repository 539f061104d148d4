/*
 * Implementation of EmptyMarker3 that adds no fields or methods.
 */
package com.belrorix.camerakit.internal;

public final class NoOpListener implements EmptyMarker3 {
}
