package com.rendaro.wingsforlifeworldrun.view.ui.locations

import androidx.navigation.NavHostController
import com.rendaro.wingsforlifeworldrun.model.deeplink.Deeplink
import com.rendaro.wingsforlifeworldrun.view.model.UiState
import com.rendaro.wingsforlifeworldrun.view.ui.profile.navigateToUserProfile

/** Opens the profile screen of the given user. */
class UserProfileNavigator(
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

/** Opens [userId]'s profile in the tab's NavHost; the viewer's own id opens the account tab instead. */
internal fun navigateToUserProfileScreen(
    navController: NavHostController,
    uiState: UiState<LocationsTabData>,
    onAccountTabClick: (Deeplink.AccountTab) -> Unit,
    userId: String
) {
    val ownUserId = uiState.data?.config?.userId ?: return
    navController.navigateToUserProfile(userId, ownUserId) { onAccountTabClick(Deeplink.AccountTab()) }
}
