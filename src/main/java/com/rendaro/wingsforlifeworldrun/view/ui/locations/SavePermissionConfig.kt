/*
 * Passes a permission config on to the race state source's update.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations

import app.config2.PermissionConfig

internal suspend fun LocationsViewModel.savePermissionConfig(value: PermissionConfig) {
    raceStateSource.updateRaceState(value)
}
