/*
 * Builds a fresh immutable map from integer keys to HevcTierLevel values on each call, filling all
 * but one entry through ResolutionTable.putLevel and the last with a direct put.
 */
package com.belrorix.camerakit.support.media.recording.internal

import app.recording.HevcTierLevel
import app.recording.ResolutionTable
import com.google.common.collect.ImmutableMap

internal object AvcProfileLevelMap : () -> ImmutableMap<Int, HevcTierLevel> {

    /**
     * Guava's builder throws at build() if any key repeats, so every key listed here must stay
     * distinct.
     */
    override fun invoke(): ImmutableMap<Int, HevcTierLevel> = ImmutableMap.Builder<Int, HevcTierLevel>().apply {
        // The first two arguments vary like the HevcTierLevel pair in the final put, the last like
        // its key; in this first group each key is four times the previous one, from 1 up to
        // 16777216.
        ResolutionTable.putLevel(0, 30, this, 1)
        ResolutionTable.putLevel(0, 60, this, 4)
        ResolutionTable.putLevel(0, 63, this, 16)
        ResolutionTable.putLevel(0, 90, this, 64)
        ResolutionTable.putLevel(0, 93, this, 256)
        ResolutionTable.putLevel(0, 120, this, 1024)
        ResolutionTable.putLevel(0, 123, this, 4096)
        ResolutionTable.putLevel(0, 150, this, 16384)
        ResolutionTable.putLevel(0, 153, this, 65536)
        ResolutionTable.putLevel(0, 156, this, 262144)
        ResolutionTable.putLevel(0, 180, this, 1048576)
        ResolutionTable.putLevel(0, 183, this, 4194304)
        ResolutionTable.putLevel(0, 186, this, 16777216)
        // Each key in this group is twice the first-group key with the same second argument, e.g.
        // 2 beside 1 and 8 beside 4.
        ResolutionTable.putLevel(1, 30, this, 2)
        ResolutionTable.putLevel(1, 60, this, 8)
        ResolutionTable.putLevel(1, 63, this, 32)
        ResolutionTable.putLevel(1, 90, this, 128)
        ResolutionTable.putLevel(1, 93, this, 512)
        ResolutionTable.putLevel(1, 120, this, 2048)
        ResolutionTable.putLevel(1, 123, this, 8192)
        ResolutionTable.putLevel(1, 150, this, 32768)
        ResolutionTable.putLevel(1, 153, this, 131072)
        ResolutionTable.putLevel(1, 156, this, 524288)
        ResolutionTable.putLevel(1, 180, this, 2097152)
        ResolutionTable.putLevel(1, 183, this, 8388608)
        // The level-186 entry of the second group is added directly, so its key and value appear
        // here as written.
        put(33554432, HevcTierLevel(1, 186))
    }.build()

}
