/*
 * Models a run whose speed steps up every 30 minutes. distanceForTime sums the full segments and
 * then the partial one, timeForDistance walks the same segments to find when a distance is
 * reached, and segmentIndex picks the segment; inputs are in milliseconds.
 */
package com.rendaro.wingsforlifeworldrun.domain.util

import java.util.concurrent.TimeUnit

/**
 * Manages the continuously changing speeds during a run
 */
class SplitTimes {

    companion object {

        private const val SEGMENT_DURATION_MS = 1800000L

        // Speed for each 30-minute segment; the last one holds from then on
        val segmentSpeeds = listOf(14, 15, 16, 17, 18, 22, 26, 30, 34)
        val segmentDurations = ArrayList<Long>().apply {
            for (i in 0 until segmentSpeeds.size - 1)
                add(TimeUnit.MILLISECONDS.toSeconds(SEGMENT_DURATION_MS))
            add(TimeUnit.MILLISECONDS.toSeconds(SEGMENT_DURATION_MS) * 4)
        }

        fun distanceForTime(timeElapsed: Long): Double {
            val segmentIndex = segmentIndex(timeElapsed)

            if (segmentIndex == -1)
                return 0.0

            var distance = 0.0
            var timeRemaining = timeElapsed

            for (i in 0 until segmentIndex) {
                // Each full segment adds speed / 3600 × 1,800,000, e.g. 7000.0 for the first one
                // at speed 14.
                distance += (segmentSpeeds[i] / 3600.0 * SEGMENT_DURATION_MS)
                timeRemaining -= SEGMENT_DURATION_MS
            }

            distance += (segmentSpeeds[segmentIndex] / 3600.0 * timeRemaining)

            return distance
        }

        fun timeForDistance(distanceToFind: Double): Long {
            var currentDistance = 0.0
            var timeToReturn = 0L

            for (i in segmentSpeeds.indices) {
                val foundDistance = currentDistance + (segmentSpeeds[i] / 3600.0 * SEGMENT_DURATION_MS)
                // Stops in the first segment whose end passes the target and adds only the time
                // needed inside it, e.g. 10000 gives 1,800,000 ms plus 3000 / (15 / 3600) =
                // 720,000 ms.
                if (foundDistance > distanceToFind) {
                    val distanceLeft = distanceToFind - currentDistance
                    timeToReturn += (distanceLeft / (segmentSpeeds[i] / 3600.0)).toInt()
                    currentDistance = distanceToFind
                    break
                }
                currentDistance = foundDistance
                timeToReturn += SEGMENT_DURATION_MS
            }

            // Distances beyond all nine segments are finished at the last speed.
            if (currentDistance < distanceToFind) {
                val timeLeft = distanceToFind - currentDistance
                timeToReturn += (timeLeft / (segmentSpeeds.last() / 3600.0)).toInt()
            }

            // The result is in seconds and carries an extra 1800 s, so 10000 gives 2520 + 1800 =
            // 4320.
            return TimeUnit.MILLISECONDS.toSeconds(SEGMENT_DURATION_MS) + TimeUnit.MILLISECONDS.toSeconds(timeToReturn)
        }

        /**
         * Returns -1 for negative time, otherwise the number of whole 30-minute segments capped at
         * the last index, e.g. 5,400,000 ms gives 3 and anything from 14,400,000 ms on gives 8.
         */
        fun segmentIndex(timeElapsed: Long): Int {
            if (timeElapsed < 0)
                return -1
            return Math.min((timeElapsed / SEGMENT_DURATION_MS).toInt(), segmentSpeeds.lastIndex)
        }
    }
}
