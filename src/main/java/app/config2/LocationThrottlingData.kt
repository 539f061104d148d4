/*
 * Groups motion, device and setting inputs.
 */
package app.config2

/**
 * No field has a default.
 */
data class LocationThrottlingData(
    val accelerationMagnitude: Double,
    val isEmulator: Boolean,
    val isLocationFilteringEnabled: Boolean,
)
