/*
 * Abstract source of a ValidLensId, with each subclass deciding which id it returns.
 */
package com.belrorix.camerakit.internal;

public abstract class LensIdSource {
    public abstract ValidLensId getLensId();
}
