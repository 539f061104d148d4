/*
 * Holds one mutable int, with no synchronization of its own.
 */
package com.belrorix.camerakit.internal;

public final class Counter2 {

    public int value;

}
