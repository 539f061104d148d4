/*
 * Builds an immutable map from keys 0 to 9 to ColorPair values, creating a new map on every call.
 * Entries keep their insertion order, and values may repeat (keys 2 and 4 both give ColorPair(5,
 * 5)), but build rejects duplicate keys.
 */
package com.belrorix.camerakit.support.media.recording.internal

import app.recording.ColorPair
import com.google.common.collect.ImmutableMap

internal object QualityLevelTable : () -> ImmutableMap<Int, ColorPair> {
    override fun invoke(): ImmutableMap<Int, ColorPair> {
        val imm = ImmutableMap.Builder<Int, ColorPair>()
        imm.put(0, ColorPair(2, 2))
        imm.put(1, ColorPair(1, 1))
        imm.put(2, ColorPair(5, 5))
        imm.put(3, ColorPair(5, 1))
        imm.put(4, ColorPair(5, 5))
        imm.put(5, ColorPair(5, 7))
        imm.put(6, ColorPair(9, 9))
        imm.put(7, ColorPair(9, 10))
        imm.put(8, ColorPair(4, 5))
        imm.put(9, ColorPair(8, 9))
        return imm.build()
    }
}
