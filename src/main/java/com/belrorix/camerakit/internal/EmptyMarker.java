/*
 * A final class with no fields or methods; its instances carry no state.
 */
package com.belrorix.camerakit.internal;

public final class EmptyMarker {
}
