package com.rendaro.wingsforlifeworldrun.view.ui.team

import android.content.Context
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.q
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.rendaro.wingsforlifeworldrun.view.StringResources
import com.rendaro.wingsforlifeworldrun.view.model.UiStateHolder
import com.rendaro.wingsforlifeworldrun.view.ui.common.ActivityLauncher
import com.rendaro.wingsforlifeworldrun.view.ui.common.LinkBuilder
import com.rendaro.wingsforlifeworldrun.view.ui.common.ShareContent
import com.rendaro.wingsforlifeworldrun.view.ui.common.TopBox
import com.rendaro.wingsforlifeworldrun.view.ui.common.TopBoxIcon
import com.rendaro.wingsforlifeworldrun.view.ui.common.viewInBrowser
import com.rendaro.wingsforlifeworldrun.view.ui.team.modules.TeamScreen

@Composable
internal fun TeamTabContent(
    backStackEntry: NavBackStackEntry,
    stateHolder: UiStateHolder<TeamScreenState>,
    deeplinkHandled: MutableState<Boolean>,
    teamViewModel: TeamViewModel,
    editTeamDialogShown: MutableState<Boolean>,
    pinForEditing: MutableState<String?>,
    navController: NavHostController,
    enterPinDialogShown: MutableState<Boolean>,
    context: Context
) {
    // Throws IllegalStateException when the access argument is missing or not an integer; the
    // value 2 marks the user view, which also adds "?user=true" to shared links.
    val accessArg = checkNotNull(backStackEntry.arguments?.getString("AccessArgKey")?.toIntOrNull())
    // "-1" stands for no PIN and becomes null here, so editing then starts without a PIN.
    val teamPin = backStackEntry.arguments?.getString("TeamPinArgKey").takeIf { it != "-1" }
    // A missing argument falls back to None; a name outside TeamDeeplink makes valueOf throw.
    val deeplink = TeamDeeplink.valueOf(backStackEntry.arguments?.getString("DeeplinkedArgKey") ?: TeamDeeplink.None.name)

    // Set by the deeplink effect and cleared when joining is tapped.
    val registerDialogShown = remember { mutableStateOf(false) }

    // Keyed on registration status so the deeplink is handled again once that status changes.
    LaunchedEffect(stateHolder.state.details.isRegistered) {
        deeplinkEffect(deeplink, stateHolder, registerDialogShown, deeplinkHandled)
    }

    // The team must already be loaded; a null team throws here.
    TeamScreen(
        config = stateHolder.state.details.config,
        teamInfo = stateHolder.state.team!!,
        teamName = stateHolder.state.details.teamName,
        isForUser = accessArg == 2,
        openRegistrationDialog = registerDialogShown.value,
        memberCount = stateHolder.state.details.memberCount,
        memberNames = stateHolder.state.details.memberNames,
        formatLinkZone = { it?.let { LinkBuilder.buildLink(it, stateHolder.state.details.id, stateHolder.state.details.slug) }?: "" },
        updateUserInfo = teamViewModel::updateUserInfo,
        openEditTeamDialog = {
            setEditTeamDialogShown(editTeamDialogShown, true)
            setPinForEditingTeam(pinForEditing, teamPin)
        },
        openMemberList = { navController.navigate("TeamMembersRoute/$accessArg") },
        onJoinTeamClick = {
            registerDialogShown.value = false
            if (stateHolder.state.team.isProtected) {
                // Protected teams need a PIN before joining; open teams join with an empty PIN.
                setEnterPinDialogShown(enterPinDialogShown, true)
            } else {
                teamViewModel.joinTeam(stateHolder.state.team.info.id, "")
            }
        },
        onSwitchCaptainClick = { navController.navigate("SwitchCaptainRoute") },
        onFeedClick = {
            teamViewModel.selectTeam(stateHolder.state.team.info.id)
            navController.navigate("TeamFeedRoute/$accessArg")
        },
        onEditCancelClick = editCancelAction(navController, accessArg),
        onChangeImage = teamViewModel::uploadImage,
        topBox = {
            TopBox(
                titleAction(stateHolder), {
                    // Held in a local val so it can be used as non-null inside let.
                    val config = stateHolder.state.details.config
                    config?.presentingPartner?.orientatedLogo?.themedPath?.path?.let { config.resolveUrl(it) }
                }, context::viewInBrowser, { navController.S() }
            ) {
                TopBoxIcon(q.a(Icons.Outlined)) {
                    // Nothing is shared without a share URL; with user access, "abc" is shared as
                    // "abc?user=true".
                    stateHolder.state.team.info.shareUrl?.let { shareUrl ->
                        val url = shareUrl + if (accessArg == 2) "?user=true" else ""
                        val text = context.getString(StringResources.teamShareText, url)
                        ActivityLauncher.launch(context, ShareContent.create(text, url))
                    }
                }
            }
        }
    )
}
