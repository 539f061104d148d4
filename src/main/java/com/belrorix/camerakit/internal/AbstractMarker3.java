/*
 * Declares an empty abstract base type with no members or behavior of its own.
 */
package com.belrorix.camerakit.internal;

public abstract class AbstractMarker3 {
}
