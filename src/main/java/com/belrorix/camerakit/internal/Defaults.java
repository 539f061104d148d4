/*
 * Holds one shared DefaultProvider2, created when this class first initializes.
 */
package com.belrorix.camerakit.internal;

public abstract class Defaults {
    public static final DefaultProvider2 defaultInstance = new DefaultProvider2();
}
