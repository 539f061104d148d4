/*
 * Total size: the unsigned 32-bit encoded length of value, plus one byte, plus size.
 */
package com.belrorix.camerakit.internal;

public abstract class SizeUtil {
    public static int computeTagSize(int value, int size) {
        return CodedOutput.computeUInt32Size(value) + 1 + size;
    }

}
