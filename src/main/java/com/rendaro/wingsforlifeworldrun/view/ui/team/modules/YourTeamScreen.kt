/*
 * Wraps the team overview content in a full-size coral Surface and forwards every argument to
 * yourTeamContent, so it holds no state and makes no choices of its own. All data, such as the
 * details, the rank and the refresh flag, and every action come from the caller on each
 * recomposition. The scroll position lives in the scrollState that the caller owns.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team.modules

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig
import com.rendaro.wingsforlifeworldrun.model.donation.CurrencyType
import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors
import com.rendaro.wingsforlifeworldrun.view.ui.team.TeamDetails

/**
 * The nullable team values, teamDetails, teamRank, teamName, teamId and config, are passed on
 * unchanged, so the handling of a missing team happens inside yourTeamContent. getDonateUrl
 * returns Unit, so no URL is produced here.
 */
@Composable
fun YourTeamScreen(
    config: GlobalConfig?,
    preferredCurrency: CurrencyType,
    isTeamCaptain: Boolean,
    isViewerEnrolled: Boolean,
    joinedSnackHostState: SnackbarHostState,
    teamDetails: TeamDetails?,
    teamRank: Int?,
    teamName: String?,
    blockedCountryFlags: List<String>,
    showDonateCard: Boolean,
    teamId: String?,
    scrollState: ScrollState,
    getDonateUrl: (Int?) -> Unit,
    onUserDonated: () -> Unit,
    onOptionsClicked: () -> Unit,
    onCreateTeamClicked: () -> Unit,
    onJoinTeamClicked: () -> Unit,
    onTeamMembersClicked: () -> Unit,
    onViewFeedClicked: () -> Unit,
    onUserWillPostComment: () -> Unit,
    onViewLeaderboardClicked: () -> Unit,
    onUserProfileClicked: (String) -> Unit,
    isRefreshing: Boolean,
    onPullToRefresh: () -> Unit,
    onRefreshLeaderboardClicked: () -> Unit,
    onViewAllDonationsClicked: () -> Unit
) {
    // The coral colour fills any area the content does not cover. Pull-to-refresh is handled
    // inside the content: isRefreshing and onPullToRefresh pass straight through.
    Surface(
        modifier =
            Modifier
                .fillMaxSize(),
        color = ThemeColors.Coral
    ) {
        // Leader colours are fixed here: Gold for first, LightGrey for second and Bronze for
        // third. isTeamCaptain is passed on as isCaptain, and the joined snackbar host as
        // snackbarHostState.
        yourTeamContent(
            isCaptain = isTeamCaptain,
            teamDetails = teamDetails,
            isRefreshing = isRefreshing,
            onPullToRefresh = onPullToRefresh,
            showDonateCard = showDonateCard,
            globalConfig = config,
            teamName = teamName,
            teamId = teamId,
            scrollState = scrollState,
            blockedCountryFlags = blockedCountryFlags,
            getDonateUrl = getDonateUrl,
            onUserDonated = onUserDonated,
            onOptionsClicked = onOptionsClicked,
            onTeamMembersClicked = onTeamMembersClicked,
            onViewFeedClicked = onViewFeedClicked,
            onUserWillPostComment = onUserWillPostComment,
            onUserProfileClicked = onUserProfileClicked,
            onViewAllDonationsClicked = onViewAllDonationsClicked,
            preferredCurrency = preferredCurrency,
            colorLeaderFirst = ThemeColors.Gold,
            colorLeaderSecond = ThemeColors.LightGrey,
            colorLeaderThird = ThemeColors.Bronze,
            snackbarHostState = joinedSnackHostState,
            teamRank = teamRank,
            isViewerEnrolled = isViewerEnrolled,
            onViewLeaderboardClicked = onViewLeaderboardClicked,
            onRefreshLeaderboardClicked = onRefreshLeaderboardClicked,
            onJoinTeamClicked = onJoinTeamClicked,
            onCreateTeamClicked = onCreateTeamClicked
        )
    }
}
