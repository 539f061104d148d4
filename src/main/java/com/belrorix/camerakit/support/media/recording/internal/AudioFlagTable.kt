/*
 * Returns a fixed map from single-bit keys, 1 through 65536, to numeric codes. Several keys share
 * a code, so the map cannot be inverted one-to-one: for example, both 2 and 4 map to 11. Each call
 * builds a new ImmutableMap.
 */
package com.belrorix.camerakit.support.media.recording.internal

import com.google.common.collect.ImmutableMap

// Maps bit-flag keys to numeric codes.
object AudioFlagTable : () -> Map<Int, Int> {
    override fun invoke(): Map<Int, Int> =
        ImmutableMap.Builder<Int, Int>()
            .put(1, 10)
            .put(2, 11)
            .put(4, 11)
            .put(8, 12)
            .put(16, 13)
            .put(32, 20)
            .put(64, 21)
            .put(128, 22)
            .put(256, 30)
            .put(512, 31)
            .put(1024, 32)
            .put(2048, 40)
            .put(4096, 41)
            .put(8192, 42)
            .put(16384, 50)
            .put(32768, 51)
            .put(65536, 52)
            .build()
}
