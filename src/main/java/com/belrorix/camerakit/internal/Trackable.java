/*
 * Marker subtype of Tag that adds no members of its own.
 */
package com.belrorix.camerakit.internal;

public interface Trackable extends Tag {
}
