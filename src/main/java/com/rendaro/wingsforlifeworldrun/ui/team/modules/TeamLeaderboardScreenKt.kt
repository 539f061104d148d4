/*
 * Shows a paged team leaderboard as a Compose screen: a caller-supplied top bar above a
 * pull-to-refresh list with one row per runner. The screen turns the paging load state into the
 * refresh spinner and hands each loaded entry to the row composable. Each row shows an optional
 * round avatar, the runner's name and status, and the distance in metric or imperial units.
 */
package com.rendaro.wingsforlifeworldrun.ui.team.modules

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.items
import coil.compose.rememberImagePainter
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshState
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.domain.entity.GlobalConfig
import com.rendaro.wingsforlifeworldrun.domain.entity.RunnerStats
import com.rendaro.wingsforlifeworldrun.view.theme.AccentColor
import com.rendaro.wingsforlifeworldrun.view.theme.BackgroundColor
import common.InactiveColor
import common.ReadyColor
import common.distanceUnitLabel
import com.rendaro.wingsforlifeworldrun.domain.util.formatDistance
import java.util.Locale

/**
 * Pulling the list down only calls onPulledToRefresh. The spinner then follows whatever load state
 * the paging items report.
 */
@Composable
fun TeamLeaderboardScreen(config: GlobalConfig?, leaderboardResults: LazyPagingItems<RunnerStats>, useMetric: Boolean, onPulledToRefresh: () -> Unit, topBarContent: @Composable () -> Unit) {
    // The spinner shows during a full refresh and also while the next page is appended, so
    // scrolling to the end brings the indicator back.
    val isLoadingOrPaging = (leaderboardResults.loadState.refresh == LoadState.Loading) || (leaderboardResults.loadState.append == LoadState.Loading)
    // remember keeps one SwipeRefreshState across recompositions, so its constructor argument only
    // counts the first time. apply writes isRefreshing on every recomposition so the spinner keeps
    // tracking the current load state.
    val refreshing = remember { SwipeRefreshState(isLoadingOrPaging) }.apply { isRefreshing = isLoadingOrPaging }

    // The scroll state is remembered here, outside SwipeRefresh and the list, so the scroll
    // position survives recomposition.
    val listState = rememberLazyListState()

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(BackgroundColor),
        contentAlignment = Alignment.TopStart
    ) {

        Column(
            verticalArrangement =  Arrangement.Top,
            horizontalAlignment = Alignment.Start) {

            topBarContent()

            SwipeRefresh(
                state = refreshing,
                onRefresh = onPulledToRefresh) {

                LazyColumn(state = listState)
                {
                    // A null item is a slot whose data has not loaded yet. Nothing is drawn for
                    // it.
                    items(leaderboardResults) { item ->
                        if(item != null) {
                            TeamRunnerStatsContent(config, item, useMetric)
                        }
                    }
                }
            }
        }
    }
}

/**
 * The avatar sits at the start, the name and status column takes the free width, and the distance
 * text sits at the end.
 */
@Composable
fun TeamRunnerStatsContent(config: GlobalConfig?, runnerStats: RunnerStats, useMetric: Boolean) {
    Row(modifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight()
        .padding(horizontal = 24.dp, vertical = 18.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start) {

        // Avatar image size in pixels, derived from the current density
        val avatarSizePx = with(LocalDensity.current) {
            (if (runnerStats.status.isRunning()) 40.dp else 42.dp).toPx().toInt()
        }

        // If config is null or fitImageUrl returns null, no image is drawn and the text column
        // moves to the row's start. A running runner's 40dp request equals the 42dp box minus the
        // 1dp border on each side.
        config?.fitImageUrl(avatarSizePx, avatarSizePx, runnerStats.avatar)?.let {
            var mod = Modifier.size(42.dp)

            // The border is added before clip, so it draws as a ring around the circular image.
            if(runnerStats.status.isRunning()) {
                mod = mod.border(1.dp, AccentColor, CircleShape)
            }

            Image(
                painter = rememberImagePainter(it),
                contentDescription = null,
                modifier = mod.clip(CircleShape),
                contentScale = ContentScale.Fit
            )
        }

        // weight(1f) takes the width the avatar and distance leave over, which pushes the distance
        // to the row's end edge.
        Column(modifier =  Modifier.padding(start = 15.dp).weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Trimming handles a missing half. "Ana" and "" give "Ana", while two empty names give
            // a blank string, which switches to the placeholder text.
            val name = "${runnerStats.firstname} ${runnerStats.lastname}".trim().ifBlank { null } ?: stringResource(R.string.account_settings_name__placeholder_for_null_name)
            Text(
                name.uppercase(Locale.getDefault()),
                style = MaterialTheme.typography.h5,
                modifier = Modifier
                    .padding(bottom = 4.dp))

            // The first check that matches wins. Any status that is not ready, running or finished
            // is shown as offline.
            val status = when {
                runnerStats.status.isReady() -> R.string.live_leaderboard_ready
                runnerStats.status.isRunning() -> R.string.live_leaderboard_running
                runnerStats.status.isFinished() -> R.string.leaderboard_listed__finished
                else -> R.string.live_leaderboard_offline
            }.let { stringResource(it) }.uppercase(Locale.getDefault())

            Text(status,
                style = MaterialTheme.typography.h5.copy(
                    fontSize = 14.sp),
                color = if(runnerStats.status.isRunning()) AccentColor else InactiveColor,
            )
        }

        // A null distance is shown as 0 in the chosen unit.
        Text("${(runnerStats.distance ?: 0).formatDistance(useMetric)} ${distanceUnitLabel(useMetric).uppercase(Locale.getDefault())}",
            style = MaterialTheme.typography.h5,
            color = when {
                // Ready and running get their own colours. Finished and every other status share
                // InactiveColor, while the status label above uses AccentColor only for running.
                runnerStats.status.isReady() -> ReadyColor
                runnerStats.status.isRunning() -> AccentColor
                else -> InactiveColor
            }
        )
    }

}
