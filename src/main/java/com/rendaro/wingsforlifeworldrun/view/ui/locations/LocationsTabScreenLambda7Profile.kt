package com.rendaro.wingsforlifeworldrun.view.ui.locations

import androidx.navigation.NavHostController
import com.rendaro.wingsforlifeworldrun.model.deeplink.Deeplink
import com.rendaro.wingsforlifeworldrun.view.model.UiState

/** Opens the profile screen of the given user. */
class LocationsTabScreenLambda7Profile(
    val navController: NavHostController,
    val uiState: UiState<LocationsTabData>,
    val onAccountTabClick: (Deeplink.AccountTab) -> Unit
) : Function1<String, Unit> {
    /**
     * Uses the uiState captured at construction, not a later one, together with the given userId.
     */
    override fun invoke(userId: String) {
        navigateToUserProfileScreen(navController, uiState, onAccountTabClick, userId)
    }
}
