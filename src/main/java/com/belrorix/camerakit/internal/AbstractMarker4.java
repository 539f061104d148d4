/*
 * Empty abstract class with no fields, methods or declared supertype.
 */
package com.belrorix.camerakit.internal;

public abstract class AbstractMarker4 {
}
