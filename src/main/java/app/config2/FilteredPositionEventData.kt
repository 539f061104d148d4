/*
 * Carries a JSON string with start and end times in milliseconds.
 */
package app.config2

data class FilteredPositionEventData(
    val jsonString: String,
    val startTimestampInMilliseconds: Long,
    val endTimestampInMilliseconds: Long,
)
