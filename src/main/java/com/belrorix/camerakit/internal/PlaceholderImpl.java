/*
 * Empty implementation of the marker interface, with no members.
 */
package com.belrorix.camerakit.internal;

public final class PlaceholderImpl implements EmptyMarker3 {
}
