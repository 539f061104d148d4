package com.rendaro.wingsforlifeworldrun.view.ui.profile

import androidx.navigation.NavHostController
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.State

/**
 * LaunchedEffect body that goes back to the profile detail screen once the viewer's own info is
 * present (again, e.g. after switching event).
 */
internal fun userProfileDetailNavEffect(
    navController: NavHostController,
    eventState: State<UserProfileData>,
): suspend CoroutineScope.() -> Unit = {
    if (eventState.value.config.userProfile != null) {
        // Reached only when a user profile is present. With no profile, the effect does nothing.
        navController.popBackStack("UserProfileDetailScreen", inclusive = false)
    }
}
