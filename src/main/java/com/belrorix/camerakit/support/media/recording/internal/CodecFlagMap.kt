/*
 * Each call builds a new immutable Int map, and three of its keys share the value 2.
 */
package com.belrorix.camerakit.support.media.recording.internal

import com.google.common.collect.ImmutableMap

val codecFlagMap = {
    ImmutableMap.Builder<Int, Int>().apply {
        put(1, 1)
        put(2, 2)
        put(4096, 2)
        put(8192, 2)
    }.build()
}
