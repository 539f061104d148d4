/*
 * Bundles the run-screen flags, current running state and permission settings into one immutable
 * value that data-class equality and copy can compare and update.
 */
package app.config2

import com.rendaro.wingsforlifeworldrun.domain.model.RunningState

data class RunningConfig(
    val isTrainingRunPeriod: Boolean,
    val runningState: RunningState,
    val distanceIsKilometer: Boolean,
    val shouldDrawPublishedWaypoint: Boolean,
    val permissionConfig: PermissionConfig
)
