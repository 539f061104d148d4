/*
 * Mutable holder of a MediaCodec.CryptoInfo together with one long and three ints, two of which
 * start at zero.
 */
package com.belrorix.camerakit.internal;

import android.media.MediaCodec;

public final class SampleCryptoInfo {
    public final MediaCodec.CryptoInfo cryptoInfo = new MediaCodec.CryptoInfo();

    public long longValue;

    public int thirdInt;

    public int firstInt = 0;

    public int secondInt = 0;
}
