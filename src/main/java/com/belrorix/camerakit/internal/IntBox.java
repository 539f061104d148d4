/*
 * Mutable holder for a single int that callers update through a shared reference.
 */
package com.belrorix.camerakit.internal;

public final class IntBox {

    public int value;
}
