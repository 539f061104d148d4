package com.rendaro.wingsforlifeworldrun.domain.util

import org.junit.Assert.assertEquals
import org.junit.Test

// The catcher car's pace rules: distance after a time, and the time (with its 30-minute start delay) at
// which it reaches a distance.
class SplitTimesTest {

    @Test
    fun catcherCarDistanceAndTimeFollowTheSegmentSpeeds() {
        assertEquals(0.0, SplitTimes.distanceForTime(-1), 0.0)
        assertEquals(10750.0, SplitTimes.distanceForTime(45 * 60 * 1000L), 0.001)
        assertEquals(2700L, SplitTimes.timeForDistance(3500.0))
        // past the last boundary the car keeps its last speed
        assertEquals(SplitTimes.segmentSpeeds.lastIndex, SplitTimes.segmentIndex(100 * 3600 * 1000L))
    }
}
