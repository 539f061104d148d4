package com.belrorix.camerakit.support.media.recording.internal

// Returns the first of two values.
object FirstLongOperator : (Long, Long) -> Long {
    /**
     * The second value is ignored, e.g. (5, 9) returns 5.
     */
    override fun invoke(first: Long, second: Long): Long {
        return first
    }
}
