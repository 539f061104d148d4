/*
 * Handles a pending team link. If the uri state has a path with a slug after "/teams/", the link
 * is consumed and the nav index is set to 1. The back stack is popped to TeamTabbedRoute, and that
 * team's data is loaded through launchSelectedTeamData.
 */
package com.rendaro.wingsforlifeworldrun.ui.team

import android.net.Uri
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import com.rendaro.wingsforlifeworldrun.data.network.AccountApi
import details.TeamDetails

private fun teamFragmentContent3(
    uri: State<Uri?>,
    fragment: TeamFragment,
    navHostController: NavHostController,
    navIndex: androidx.compose.runtime.MutableState<Int>,
    displaySnackbar: SnackbarHostState,
    permissionManager: String,
    uiDisabled: androidx.compose.runtime.MutableState<Boolean>,
    accountStored: State<AccountApi.CurrentUserInfo?>,
    selectedTeam: androidx.compose.runtime.MutableState<TeamDetails?>,
) {
    val value = uri.value ?: return

    // The team slug follows the "/teams/" segment of the link path
    val path = value.path ?: return
    val marker = "/teams/"
    val idx = path.indexOf(marker)
    // For "/en/teams/abc/my-team" afterPath is "abc/my-team" and the slug is "my-team". Without
    // the marker, or with a trailing '/', the slug is blank and nothing happens.
    val afterPath = if (idx == -1) "" else path.substring(idx + marker.length)

    val slug = afterPath.substringAfterLast('/')
    if (slug.isBlank()) return

    val navVm = fragment.activityNavigationViewModel
    // The shared uri is cleared only after a slug is found, so a link without one stays in place.
    navVm.mutableUri.value = null

    navIndex.value = 1
    // With inclusive set to false, TeamTabbedRoute itself stays on the stack.
    navHostController.popBackStack("TeamTabbedRoute", false)

    fragment.launchSelectedTeamData(
        displaySnackbar,
        permissionManager,
        uiDisabled,
        navHostController,
        accountStored,
        selectedTeam,
        navIndex,
        slug
    )
}
