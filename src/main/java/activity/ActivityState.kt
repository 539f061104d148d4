package activity

/**
 * One stored position of a run as the running screen and the pace figures read it: its time, the
 * distance covered by then, the position array and whether it was published to IoT.
 */
data class ActivityState(
    val timeMs: Long,
    val distanceMeters: Double,
    val position: List<Double>,
    val iotPublished: Boolean
)
