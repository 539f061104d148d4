/*
 * Shows a paged list of run sessions under a titled top bar with a close button, inside a
 * pull-to-refresh container. RunHistoryScreen asks its caller to refresh the list when it first
 * appears, watches the paging refresh state, and reports loading changes through onLoading using a
 * locally held trigger value. Each loaded session is drawn by RunSessionItem, which formats
 * duration and pace with placeholder text for missing data and passes taps to the caller's
 * callback.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.modules

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems

import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.domain.util.formatDuration
import com.rendaro.wingsforlifeworldrun.domain.util.formatPace
import com.rendaro.wingsforlifeworldrun.model.race.RunSession
import com.rendaro.wingsforlifeworldrun.model.race.RunSessionType
import com.rendaro.wingsforlifeworldrun.view.ui.common.LoadingState
import com.rendaro.wingsforlifeworldrun.view.ui.common.PullToRefreshBox
import com.rendaro.wingsforlifeworldrun.view.ui.common.TopBoxWithText
import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors

import java.util.Locale

@Composable
fun RunHistoryScreen(
    runSessions: LazyPagingItems<RunSession>,
    enableDetailedStats: Boolean,
    onUpdateRunList: () -> Unit,
    onRunSessionClicked: (RunSession) -> Unit,
    onLoading: (LoadingState) -> Unit,
    dismissCallback: () -> Unit
) {
    // Use the paginated list state
    val listState = rememberLazyListState()
    // Keyed on Unit, so this runs once each time the screen enters composition, not on every
    // recomposition; the caller gets one onUpdateRunList call per showing.
    LaunchedEffect(Unit) {
        onUpdateRunList()
    }

    // Tracks how the current load was started, to decide whether the refresh indicator is shown
    val loadingState = remember { mutableStateOf(LoadingState.None) }

    // Whether the paged list is refreshing
    val isRefreshing = runSessions.loadState.refresh == LoadState.Loading

    // Reports loading changes whenever the refresh state changes
    LaunchedEffect(isRefreshing) {
        // The effect re-runs only when isRefreshing flips. Once the refresh ends, the trigger is
        // cleared back to None so the next report ends the loading state. When a refresh starts,
        // the current trigger is reported: RefreshRequest after a pull, otherwise None.
        if (runSessions.loadState.refresh != LoadState.Loading) {
            loadingState.value = LoadingState.None
        }
        onLoading(loadingState.value)
    }

    Column(
        Modifier
            .fillMaxSize()
            .background(ThemeColors.Pine)
    ) {
        // The close button sits in the top bar's trailing slot and hands dismissal to the caller;
        // it has no content description.
        TopBoxWithText(
            titleText = stringResource(R.string.run_activity_title).uppercase(Locale.getDefault())
        ) {
            IconButton(onClick = dismissCallback) {
                Icon(imageVector = Icons.Filled.Close, contentDescription = null)
            }
        }
        // The spinner shows only for a refresh started by a pull, which sets RefreshRequest before
        // calling refresh. Pulling is turned off only while a refresh is running with the trigger
        // set to LocallyLoading; in every other state a pull is accepted.
        PullToRefreshBox(
            refreshing = isRefreshing && loadingState.value == LoadingState.RefreshRequest,
            enabled = !(isRefreshing && loadingState.value == LoadingState.LocallyLoading),
            onRefresh = {
                loadingState.value = LoadingState.RefreshRequest
                runSessions.refresh()
            },
            content = {
                LazyColumn(state = listState) {
                    // Slots whose item is not loaded yet come back null and draw nothing. Reading
                    // an index through the paging items also tells the pager which position is
                    // visible, which is what drives loading of further pages while scrolling.
                    items(runSessions.itemCount) { index ->
                        runSessions[index]?.let { runSession ->
                            RunSessionItem(
                                runSession,
                                enableDetailedStats,
                                onRunSessionClicked
                            )
                        }
                    }
                }
            }
        )
    }
}

@Composable
fun RunSessionItem(
    runSession: RunSession,
    enableDetailedStats: Boolean,
    onClick: ((RunSession) -> Unit)? = null
) {
    // A null duration, or one that formats to blank text, falls back to the placeholder string.
    val formattedDuration = runSession.result.duration
        ?.let { formatDuration(it) }
        ?.takeIf { it.isNotBlank() }
        ?: stringResource(R.string.time_simple_placeholder)
    // The distance is truncated to an Int, so 5432.9 becomes 5432, before it reaches formatPace.
    // formatPace takes a nullable receiver, so a missing distance still reaches it along with the
    // duration and the detailed-stats flag. A null or blank result falls back to the same
    // placeholder as the duration.
    val formattedPace = runSession.result.distance
        ?.toInt()
        .formatPace(
            runSession.result.duration,
            enableDetailedStats
        )
        ?.takeIf { it.isNotBlank() }
        ?: stringResource(R.string.time_simple_placeholder)
    // The run's own name where it has one, else its type.
    val runName by remember(runSession) {
        // Keyed on runSession, so a new session object gives a fresh name instead of keeping the
        // old one.
        derivedStateOf { runSession.run.title ?: runSession.run.type.name }
    }

    Box(
        Modifier
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        // Drawing the background if not trainings
        if (runSession.run.type != RunSessionType.Training) {
            // matchParentSize makes the image take the Box's size without adding to it, so the
            // text alone sets the row height and the crop fills that area.
            Image(
                imageVector = ImageVector.vectorResource(R.drawable.race_result_bg_small),
                contentDescription = null,
                modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.Crop
            )
        }
        // The click is applied before the padding, so the whole padded row is tappable. Without
        // onClick the row adds no click handling at all.
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .then(if (onClick != null) Modifier.clickable { onClick(runSession) } else Modifier)
                .padding(24.dp, 16.dp)
        ) {
            // The three texts stack in a single start-aligned column: name at the top, duration
            // under the name, pace under the duration.
            val (nameRef, durationRef, paceRef) = createRefs()
            Text(
                text = runName.uppercase(Locale.getDefault()),
                modifier = Modifier.constrainAs(nameRef) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                }
            )
            Text(
                text = formattedDuration,
                modifier = Modifier.constrainAs(durationRef) {
                    top.linkTo(nameRef.bottom)
                    start.linkTo(parent.start)
                }
            )
            Text(
                text = formattedPace,
                modifier = Modifier.constrainAs(paceRef) {
                    top.linkTo(durationRef.bottom)
                    start.linkTo(parent.start)
                }
            )
        }
    }
}
