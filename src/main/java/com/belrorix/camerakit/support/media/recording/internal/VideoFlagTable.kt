/*
 * Returns a fixed map from bit-value keys to numeric codes, and some keys share a code: for
 * example, both 1 and 65536 map to 66.
 */
package com.belrorix.camerakit.support.media.recording.internal

import com.google.common.collect.ImmutableMap

// Maps bit-flag keys to numeric codes.
object VideoFlagTable : () -> Map<Int, Int> {
    override fun invoke(): Map<Int, Int> =
        ImmutableMap.Builder<Int, Int>()
            .put(1, 66)
            .put(65536, 66)
            .put(4, 88)
            .put(2, 77)
            .put(8, 100)
            .put(524288, 100)
            .build()
}
