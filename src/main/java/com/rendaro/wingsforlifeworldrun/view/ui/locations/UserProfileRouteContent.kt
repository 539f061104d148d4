/*
 * Renders the user profile destination. It reads the profile id from the back stack entry and
 * calls onToggle with false on first composition. It then shows UserProfileScreen after a
 * full-size spacer. The team callback turns a bare team id into a Deeplink.TeamTab, the other
 * callbacks pass through unchanged, and back maps to navigateUp.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.rendaro.wingsforlifeworldrun.model.deeplink.Deeplink
import com.rendaro.wingsforlifeworldrun.view.ui.profile.UserProfileScreen

@Composable
internal fun AnimatedVisibilityScope.UserProfileRouteContent(
    it: NavBackStackEntry,
    onToggle: (Boolean) -> Unit,
    navController: NavHostController,
    onSwitchChanged: (Boolean) -> Unit,
    onTeamTabSelected: (Deeplink.TeamTab) -> Unit,
    onAccountTabSelected: (Deeplink.AccountTab) -> Unit,
    onLinkClicked: (String) -> Unit
) {
    // Throws IllegalStateException if the arguments bundle or the key is missing.
    val userProfileId = checkNotNull(it.arguments?.getString("UserProfileIdArgKey"))
    // Keyed on Unit, so this runs once when entering composition and not on each recomposition.
    LaunchedEffect(Unit) {
        onToggle(false)
    }
    Spacer(modifier = Modifier.fillMaxSize())
    UserProfileScreen(
        userProfileId,
        it,
        onSwitchChanged,
        { teamId -> onTeamTabSelected(Deeplink.TeamTab(teamId = teamId)) },
        onAccountTabSelected,
        onLinkClicked,
        navController::navigateUp
    )
}
