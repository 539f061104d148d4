/*
 * Vibration waveform timings in milliseconds, alternating off and on, starting with off.
 */
package com.rendaro.wingsforlifeworldrun.milestone.subscribers

enum class HapticTimingPattern(val patternArray: LongArray) {
    ThreeShortShots(longArrayOf(0, 200, 200, 200, 200, 200)),
    TwoLongShots(longArrayOf(0, 1000, 500, 1000)),
}
