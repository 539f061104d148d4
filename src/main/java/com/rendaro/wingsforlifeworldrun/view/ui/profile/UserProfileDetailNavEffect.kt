package com.rendaro.wingsforlifeworldrun.view.ui.profile

import androidx.navigation.NavController
import androidx.navigation.NavHostController
import kotlinx.coroutines.CoroutineScope
import state.ProfileStateHolder

/**
 * LaunchedEffect body that opens the profile detail screen once a user profile is present.
 */
internal fun userProfileDetailNavEffect(
    navController: NavHostController,
    eventState: ProfileStateHolder<UserProfileData>,
): suspend CoroutineScope.() -> Unit = {
    if (eventState.value.config.userProfile != null) {
        // Reached only when a user profile is present. With no profile, the effect does nothing.
        NavController.q(navController, "UserProfileDetailScreen")
    }
}
