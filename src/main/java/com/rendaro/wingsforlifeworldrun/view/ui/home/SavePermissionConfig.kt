package com.rendaro.wingsforlifeworldrun.view.ui.home

import app.config2.PermissionConfig

/**
 * Saves permission configuration.
 *
 * @param config Permission configuration data.
 */
internal suspend fun HomeViewModel.savePermissionConfig(config: PermissionConfig) {
    // The config goes to the repository unchanged; view state is untouched.
    locationRepository.updateRaceState(config)
}
