/*
 * Holds an optional personal goal in meters, the unit choice, and an optional global config.
 */
package app.config2

import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig

data class GoalConfig(
    val personalGoalInMeters: Int?,
    val isDistanceInKm: Boolean,
    val globalConfig: GlobalConfig?
)
