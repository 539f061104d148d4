/*
 * Shows one team's page, chosen by the route's arguments, from the team tab's shared UI state. It
 * starts the team's feed and donation loads, and it may join the team once when a deep link asks
 * for that. The full details go to TeamScreen, but only the first comments and donations already
 * loaded from the paging sources are passed in. Its callbacks either change caller-owned dialog
 * state or call into the view model to join, refresh or upload. Other actions navigate by routes
 * that carry the same access value.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team

import android.content.Context
import android.content.Intent
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Share
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import com.rendaro.wingsforlifeworldrun.model.common.ImageType
import com.rendaro.wingsforlifeworldrun.model.setting.DistanceUnit
import com.rendaro.wingsforlifeworldrun.model.team.TeamComment
import com.rendaro.wingsforlifeworldrun.view.StringResources
import com.rendaro.wingsforlifeworldrun.view.model.UiState
import com.rendaro.wingsforlifeworldrun.view.ui.common.TopBoxIconOption
import com.rendaro.wingsforlifeworldrun.view.ui.common.TopBoxWithPartnerLogo
import com.rendaro.wingsforlifeworldrun.view.ui.common.viewInBrowser
import com.rendaro.wingsforlifeworldrun.view.ui.team.modules.TeamScreen

/** How many of the feed's comments the team page shows; the feed route shows all. */
private const val PAGE_COMMENT_COUNT = 3

/** How many of the team's donations its card lists, as a runner's profile does. */
private const val PAGE_DONATION_COUNT = 4

/**
 * The team page ("GenericTeamRoute/{AccessArgKey}/{TeamPinArgKey}/{DeeplinkedArgKey}"): access 0 shows the user's
 * team, any other value the selected one, as the view model loaded it (TeamAction.TeamLoaded).
 */
@Composable
internal fun TeamPageContent(
    backStackEntry: NavBackStackEntry,
    teamState: UiState<TeamTabData>,
    feedItems: LazyPagingItems<TeamComment>,
    deeplinkHandled: MutableState<Boolean>,
    teamViewModel: TeamViewModel,
    editTeamDialogShown: MutableState<Boolean>,
    pinForEditing: MutableState<String?>,
    navController: NavHostController,
    enterPinDialogShown: MutableState<Boolean>,
    context: Context,
    onNavigateToUserProfile: (String) -> Unit,
) {
    // The access argument must parse as an Int, or checkNotNull throws IllegalStateException (for
    // example on "abc" or a missing key). The value picks the team, goes back into getTeam and the
    // member, feed and post routes, and when it is 2 it extends the share link.
    val accessArg = checkNotNull(backStackEntry.arguments?.getString("AccessArgKey")?.toIntOrNull())
    // "-1" means no PIN. A missing argument also stays null, so editing falls back to team.pin.
    val teamPin = backStackEntry.arguments?.getString("TeamPinArgKey").takeIf { it != "-1" }
    // A missing argument means None. An unknown name makes valueOf throw IllegalArgumentException.
    val deeplink = TeamDeeplink.valueOf(backStackEntry.arguments?.getString("DeeplinkedArgKey") ?: TeamDeeplink.None.name)

    // Nothing is drawn until the state holds data and the chosen side's details are loaded. For
    // example, access 1 with selectedTeamData still null renders nothing.
    val data = teamState.data ?: return
    val details = (if (accessArg == 0) data.userTeamData else data.selectedTeamData) ?: return
    val team = details.team
    val isMember = data.config.userTeamId == team.id
    val isCaptain = team.captain?.id == data.config.userId
    // Keyed on the team id, so the feed and donations reload when the shown team changes rather
    // than on every recomposition.
    LaunchedEffect(team.id) {
        teamViewModel.loadTeamFeed(team.id)
        teamViewModel.loadTeamDonations(team.id)
    }
    // Only the items loaded so far appear on the page, cut to four in the copy below.
    val donations = teamViewModel.teamDonations.collectAsLazyPagingItems()

    // Locked teams need a PIN before joining; open teams join with an empty PIN.
    val join = {
        if (team.isLocked != 0) enterPinDialogShown.value = true else teamViewModel.joinTeam(team.id, "")
    }
    // A link that asks to join does so once, for a user in no team yet (one in another team joins
    // from the button, which asks to switch teams first).
    LaunchedEffect(deeplink) {
        // The caller owns deeplinkHandled, so a relaunched effect or a re-entered page does not
        // join a second time. The flag is set before join so the guard holds whichever branch join
        // takes.
        if (deeplink == TeamDeeplink.AutoJoin && !deeplinkHandled.value && data.config.userTeamId == null) {
            deeplinkHandled.value = true
            join()
        }
    }

    // The id is the user's own team id only while viewing a team the user is not in. It is null
    // for members and for users in no team.
    TeamScreen(
        config = data.config.globalConfig,
        preferredCurrency = data.config.preferredCurrency,
        preferredDistanceUnit = DistanceUnit.fromKilometerFlag(data.config.isDistanceInKm),
        teamData = details.copy(
            comments = feedItems.itemSnapshotList.items.take(PAGE_COMMENT_COUNT),
            donations = donations.itemSnapshotList.items.take(PAGE_DONATION_COUNT),
        ),
        id = data.config.userTeamId?.takeIf { !isMember },
        isMember = isMember,
        isCaptain = isCaptain,
        commentContainerColor = data.config.offsetFromBootTime,
        blockedCountryFlags = data.config.blockedCountryFlags,
        getDonateUrl = { it.team.donateUrl },
        onUserDonated = {
            teamViewModel.getTeam(team.id, accessArg)
            donations.refresh()
        },
        onEditTeamClicked = {
            editTeamDialogShown.value = true
            pinForEditing.value = teamPin ?: team.pin
        },
        onTeamMembersClicked = { navController.navigateIfRegistered("TeamMembersRoute/$accessArg") },
        onUserWillJoinTeam = join,
        onEditCaptainClicked = { navController.navigateIfRegistered("SwitchCaptainRoute") },
        onViewFeedClicked = { navController.navigateIfRegistered("TeamFeedRoute/$accessArg") },
        onUserWillPostComment = { navController.navigateIfRegistered("TeamPostRoute/$accessArg") },
        onImageSelected = { teamData, bitmap, _ -> teamViewModel.uploadImage(teamData.team.id, ImageType.Header, bitmap) },
        onUserProfileClicked = { it?.let(onNavigateToUserProfile) },
        onOptionsIconClicked = {},
        onPullToRefresh = { teamViewModel.getTeam(team.id, accessArg) },
        onViewAllDonationsClicked = {},
        isLoading = teamState.isLoading,
        topBarContent = {
            TopBoxWithPartnerLogo(
                partnerSiteUrl = { data.config.globalConfig?.presentingPartner?.url.orEmpty() },
                partnerLogoUrl = {
                    data.config.globalConfig?.let { config ->
                        config.presentingPartner?.logo?.horizontal?.pathLight?.let { config.originalUrl(it) }
                    }.orEmpty()
                },
                onLogoClick = context::viewInBrowser,
                onBack = { navController.popBackStack() },
            ) {
                // Share does nothing when the team has no web share URL.
                TopBoxIconOption(Icons.Outlined.Share) {
                    // With access 2, a share URL gets "?user=true" appended. With any other access
                    // value it is sent as it is.
                    team.shareUrlWeb?.let { shareUrl ->
                        val url = shareUrl + if (accessArg == 2) "?user=true" else ""
                        // The URL is filled into the localized share text, which is offered as
                        // plain text through a chooser with no title.
                        val text = context.getString(StringResources.teamShareText, url)
                        context.startActivity(
                            Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text), null)
                        )
                    }
                }
            }
        }
    )
}
