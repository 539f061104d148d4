/*
 * Stateless class with no members, used only as an implementation of EmptyMarker.
 */
package com.belrorix.camerakit.internal;

public final class EmptyCallback implements EmptyMarker {
}
