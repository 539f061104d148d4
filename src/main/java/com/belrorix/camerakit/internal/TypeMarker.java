/*
 * An empty marker interface; implementing it adds no members or behavior.
 */
package com.belrorix.camerakit.internal;

public interface TypeMarker {
}
