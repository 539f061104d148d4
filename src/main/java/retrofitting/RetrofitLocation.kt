package retrofitting

/**
 * One location as the retrofitter sees it: the sent (possibly already fitted) position, the raw
 * position it came from, its running distance and the tag of the step that last changed it.
 */
data class RetrofitLocation(
    val id: Long,
    val timestamp: Long,
    val distance: Double,
    val bearing: Int,
    val latitude: Double,
    val longitude: Double,
    val rawLatitude: Double,
    val rawLongitude: Double,
    val tag: String?,
)
