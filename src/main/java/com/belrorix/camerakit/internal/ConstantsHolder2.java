/*
 * Holds one shared DefaultSupplier3 instance, created when the class initializes.
 */
package com.belrorix.camerakit.internal;

public abstract class ConstantsHolder2 {
    public static final DefaultSupplier3 DEFAULT = new DefaultSupplier3();
}
