/*
 * Abstract string codec over byte arrays: subclasses decode, encode and measure; decode reports
 * bad input with MalformedMessageException.
 */
package com.belrorix.camerakit.internal;

public abstract class CodecBase {

    public abstract String decode(
            int offset, int length, byte[] source
    ) throws MalformedMessageException;

    public abstract int encode(
            int remainingBits, int bitOffset, String string, byte[] action
    );

    public abstract int measure(
            int moreBits, int bitOffset, byte[] data
    );

}
