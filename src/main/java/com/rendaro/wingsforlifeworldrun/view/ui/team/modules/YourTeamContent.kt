/*
 * Lays out a vertically scrolling column inside a pull-to-refresh wrapper and puts a snackbar host
 * over its bottom centre. Whether the loaded team details match teamId decides which branch the
 * column shows. Every tap and the pull only call back to the caller, which supplies the refresh
 * flag, the scroll state and the snackbar messages.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team.modules

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig
import com.rendaro.wingsforlifeworldrun.model.donation.CurrencyType
import com.rendaro.wingsforlifeworldrun.view.ui.common.PrimaryButton
import com.rendaro.wingsforlifeworldrun.view.ui.common.PullToRefreshBox
import com.rendaro.wingsforlifeworldrun.view.ui.team.TeamDetails

/**
 * The user's team as the team tab's first page shows it (what YourTeamScreen hands on): without a
 * team, the create and join buttons; with one, its name, member count and rank, the first three of
 * its leaderboard in the leader colours, and the ways to its members, feed and leaderboard.
 */
@Composable
fun yourTeamContent(
    isCaptain: Boolean,
    teamDetails: TeamDetails?,
    isRefreshing: Boolean,
    onPullToRefresh: () -> Unit,
    showDonateCard: Boolean,
    globalConfig: GlobalConfig?,
    teamName: String?,
    teamId: String?,
    scrollState: ScrollState,
    blockedCountryFlags: List<String>,
    getDonateUrl: (Int?) -> Unit,
    onUserDonated: () -> Unit,
    onOptionsClicked: () -> Unit,
    onTeamMembersClicked: () -> Unit,
    onViewFeedClicked: () -> Unit,
    onUserWillPostComment: () -> Unit,
    onUserProfileClicked: (String) -> Unit,
    onViewAllDonationsClicked: () -> Unit,
    preferredCurrency: CurrencyType,
    colorLeaderFirst: Color,
    colorLeaderSecond: Color,
    colorLeaderThird: Color,
    snackbarHostState: SnackbarHostState,
    teamRank: Int?,
    isViewerEnrolled: Boolean,
    onViewLeaderboardClicked: () -> Unit,
    onRefreshLeaderboardClicked: () -> Unit,
    onJoinTeamClicked: () -> Unit,
    onCreateTeamClicked: () -> Unit,
) {
    // The indicator follows isRefreshing as the caller passes it in; the pull itself only calls
    // onPullToRefresh.
    PullToRefreshBox(refreshing = isRefreshing, onRefresh = onPullToRefresh) {
        // The scroll state comes from the caller. The padding comes after verticalScroll, so it
        // pads the scrolled content rather than the visible frame.
        Column(Modifier.fillMaxSize().verticalScroll(scrollState).padding(16.dp)) {
            val team = teamDetails?.team
            // Team details count only when they belong to teamId: details for team "a" with teamId
            // "b" show the create and join buttons, and so does a null teamDetails or team. In the
            // else branch, teamDetails is smart-cast to non-null, which the leaderboard access
            // below needs.
            if (team == null || team.id != teamId) {
                Text(stringResource(R.string.your_team_empty_state__title), style = MaterialTheme.typography.h5)
                PrimaryButton(Modifier.fillMaxWidth().padding(top = 16.dp), text = stringResource(R.string.create_team), onClick = onCreateTeamClicked)
                PrimaryButton(Modifier.fillMaxWidth().padding(top = 8.dp), text = stringResource(R.string.join_team), onClick = onJoinTeamClicked)
            } else {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // A non-null teamName takes the place of the loaded name. weight(1f) gives the
                    // text the row's spare width, which keeps the options button at the end.
                    Text(teamName ?: team.name, style = MaterialTheme.typography.h5, modifier = Modifier.weight(1f))
                    IconButton(onClick = onOptionsClicked) { Icon(Icons.Default.MoreVert, contentDescription = null) }
                }
                if (isCaptain) Text(stringResource(R.string.__team_captain), style = MaterialTheme.typography.caption)
                Text(
                    stringResource(R.string.team_members_count, team.totalMemberCount.toString()),
                    modifier = Modifier.clickable(onClick = onTeamMembersClicked).padding(vertical = 8.dp),
                )
                // With no rank there is no line; a rank of 12 shows as "#12".
                teamRank?.let { Text("#$it", style = MaterialTheme.typography.h6) }
                val leaderColors = listOf(colorLeaderFirst, colorLeaderSecond, colorLeaderThird)
                // take(3) keeps index within 0..2, so leaderColors[index] cannot go out of range,
                // and a shorter leaderboard just draws fewer rows. A null name part is dropped
                // ("Ana" and null give "Ana"). A runner without a user id gets a row whose tap
                // does nothing.
                teamDetails.leaderboard.take(3).forEachIndexed { index, runner ->
                    Text(
                        listOfNotNull(runner.firstname, runner.lastname).joinToString(" "),
                        modifier = Modifier.fillMaxWidth().background(leaderColors[index])
                            .clickable { runner.user?.id?.let(onUserProfileClicked) }.padding(8.dp),
                    )
                }
                PrimaryButton(Modifier.fillMaxWidth().padding(top = 16.dp), text = stringResource(R.string.team_leaderboard_title), onClick = onViewLeaderboardClicked)
                PrimaryButton(Modifier.fillMaxWidth().padding(top = 8.dp), text = stringResource(R.string.team_feed_title), onClick = onViewFeedClicked)
            }
        }
        // This box comes after the column inside the same wrapper, so the snackbar is drawn over
        // the content and stays at the bottom centre instead of scrolling with it.
        Box(Modifier.align(Alignment.BottomCenter)) {
            SnackbarHost(snackbarHostState, snackbar = YourTeamScreenComposables.infoSnackbar)
        }
    }
}
