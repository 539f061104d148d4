/*
 * Empty abstract class with no members, no declared supertype and no behaviour.
 */
package com.belrorix.camerakit.internal;

public abstract class AbstractMarkerBase {
}
