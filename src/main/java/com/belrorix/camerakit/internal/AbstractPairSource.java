/*
 * Abstract session factory that requires subclasses to supply two pixel sizes.
 */
package com.belrorix.camerakit.internal;

public abstract class AbstractPairSource extends AbstractSessionFactory {

    public abstract PixelSize getSize();

    public abstract PixelSize getOtherSize();

}
