/*
 * Pairs a fixed ten-slot int array with a count that callers update themselves.
 */
package com.belrorix.camerakit.internal;

public final class CounterBuffer {

    public final int[] values = new int[10];
    public int count;
}
