/*
 * Empty implementation of EmptyMarker3 with no state or behavior.
 */
package com.belrorix.camerakit.internal;

public final class EmptyCallback2 implements EmptyMarker3 {
}
