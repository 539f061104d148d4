/*
 * Pairs preformatted display strings with raw distance values.
 */
package app.config2

/**
 * Runner distance is whole metres as Int; car distance is fractional metres.
 */
data class LiveActivityData(
    val titleText: String,
    val valueText: String,
    val unitText: String,
    val distanceUnitText: String,
    val paceUnitText: String,
    val runningDistance: String,
    val runnerDistanceInMeters: Int,
    val pace: String,
    val carTraveledDistanceInMeters: Double,
    val caughtByCar: Boolean,
)
