package calibration

/**
 * One fix after the location calibrator's Kalman step: the smoothed position with the turn
 * magnitude, the covariance and gain of the step and its tag. A throttled fix carries only the
 * position.
 */
data class CalibrationResult(
    val latitude: Double,
    val longitude: Double,
    val magnitude: Int?,
    val kalmanCovariance: Double?,
    val kalmanGain: Double?,
    val tag: String?,
)
