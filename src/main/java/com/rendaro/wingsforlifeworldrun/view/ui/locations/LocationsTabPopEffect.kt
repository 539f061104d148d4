/*
 * Returns to LocationsRoute, keeping it on the stack, whenever the state's config holds a selected
 * run event.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations

import androidx.navigation.NavHostController

suspend fun LocationsTabPopEffect(
    state: UiState<LocationsTabData>,
    navController: NavHostController
) {
    if (state.value.config.selectedRunEvent != null) {
        navController.popBackStack("LocationsRoute", inclusive = false)
    }
}
