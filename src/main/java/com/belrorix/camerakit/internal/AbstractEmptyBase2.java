/*
 * Empty abstract class with no superclass besides Object and no members at all.
 */
package com.belrorix.camerakit.internal;

public abstract class AbstractEmptyBase2 {
}
