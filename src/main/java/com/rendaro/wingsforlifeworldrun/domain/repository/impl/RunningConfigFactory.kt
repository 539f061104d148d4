/*
 * Builds a RunningConfig from five arguments handed to its constructor in the same order; the
 * three Boolean parameters share a type, so swapping them at a call site still compiles but mixes
 * their meanings.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import app.config2.PermissionConfig
import app.config2.RunningConfig
import com.rendaro.wingsforlifeworldrun.domain.model.RunningState

internal object RunningConfigFactory {
    suspend operator fun invoke(isTrainingRunPeriod: Boolean, runningState: RunningState, isDistanceKilometer: Boolean, shouldDrawPublishedWaypoint: Boolean, permissionConfig: PermissionConfig): RunningConfig {
        return RunningConfig(isTrainingRunPeriod, runningState, isDistanceKilometer, shouldDrawPublishedWaypoint, permissionConfig)
    }
}
