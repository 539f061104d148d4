/*
 * Builds an immutable map from keys 0 to 7 to fixed integer values, creating a new map on every
 * call; for example, key 2 gives 13.
 */
package com.belrorix.camerakit.support.media.recording.internal

import com.google.common.collect.ImmutableMap

internal object ProfileLevelTable : () -> ImmutableMap<Int, Int> {
    override fun invoke(): ImmutableMap<Int, Int> {
        val imm = ImmutableMap.Builder<Int, Int>()
        imm.put(0, 2)
        imm.put(1, 8)
        imm.put(2, 13)
        imm.put(3, 6)
        imm.put(4, 4)
        imm.put(5, 5)
        imm.put(6, 16)
        imm.put(7, 18)
        return imm.build()
    }
}
