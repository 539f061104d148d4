/*
 * Single-method contract that returns a byte array, given an offset, a count and a source array.
 */
package com.belrorix.camerakit.internal;

public interface ByteBlockTransform {

    byte[] transform(int offset, int count, byte[] value);
}
