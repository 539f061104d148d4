/*
 * Draws the meetup history screen: a header with a close button, a two-tab row, and below it one
 * paged, pull-to-refresh list of meetups. The selected tab index picks which of the two
 * LazyPagingItems feeds the shared MeetupListContent, together with the matching empty-state text
 * and refresh callback. Both tabs draw their rows with MeetupView. Each row shows a cropped header
 * image, the event name, the date and a pace line. A tap passes the meetup, its event name and its
 * header image path to onMeetupClicked.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems

import coil.compose.AsyncImage

import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.domain.util.formatMinutesSeconds
import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig
import com.rendaro.wingsforlifeworldrun.model.connect.MeetupHistoryData
import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors
import com.rendaro.wingsforlifeworldrun.view.ui.common.CustomScrollableTabRow
import com.rendaro.wingsforlifeworldrun.view.ui.common.PullToRefreshBox
import com.rendaro.wingsforlifeworldrun.view.ui.common.TopBoxWithText
import com.rendaro.wingsforlifeworldrun.view.ui.common.formatShortDate

import java.util.Locale

/**
 * Tab indices in the same order as the tabs list built in MeetupHistoryScreen; the when below
 * dispatches on them.
 */
private const val TAB_UPCOMING = 0

private const val TAB_PAST = 1

@Composable
fun MeetupHistoryScreen(
    upcomingMeetupsResult: LazyPagingItems<MeetupHistoryData>,
    pastMeetupsResult: LazyPagingItems<MeetupHistoryData>,
    config: GlobalConfig?,
    isMetric: Boolean,
    dismissCallback: () -> Unit,
    onMeetupClicked: (MeetupHistoryData, String, String?) -> Unit,
    onPulledToRefreshUpcomingMeetups: () -> Unit,
    onPulledToRefreshPastMeetups: () -> Unit
) {
    // rememberSaveable keeps the chosen tab across configuration changes such as rotation,
    // starting on the upcoming tab.
    var selectedTabIndex by rememberSaveable {
        mutableStateOf(TAB_UPCOMING)
    }
    // The order here must match TAB_UPCOMING and TAB_PAST, because the tab row reports a position
    // in this list as the new selected index.
    val tabs = listOf(
        stringResource(R.string.title_upcoming).uppercase(Locale.getDefault()),
        stringResource(R.string.title_past).uppercase(Locale.getDefault())
    )

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ThemeColors.WhiteAlt)
    ) {
        TopBoxWithText(
            titleText = stringResource(R.string.title_meetups).uppercase(Locale.getDefault()),
            actionContent = {
                IconButton(
                    onClick = dismissCallback,
                    modifier = Modifier.padding(top = 8.dp, end = 14.dp)
                ) {
                    Icon(imageVector = Icons.Filled.Close, contentDescription = "Back", tint = Color.Black)
                }
            }
        )

        CustomScrollableTabRow(
            titles = tabs,
            selectedIndex = selectedTabIndex,
            onSelectedTabChanged = { index ->
                selectedTabIndex = index
            }
        )

        // Only the selected tab's list is composed; the when has no else branch, so an index
        // outside the two constants draws nothing below the tab row.
        when (selectedTabIndex) {
            TAB_UPCOMING -> {
                MeetupListContent(
                    meetups = upcomingMeetupsResult,
                    config = config,
                    isMetric = isMetric,
                    emptyStateRes = R.string.empty_state_upcoming_meetups,
                    onPullToRefresh = onPulledToRefreshUpcomingMeetups,
                    onMeetupClicked = onMeetupClicked
                )
            }

            TAB_PAST -> {
                MeetupListContent(
                    meetups = pastMeetupsResult,
                    config = config,
                    isMetric = isMetric,
                    emptyStateRes = R.string.empty_state_past_meetups,
                    onPullToRefresh = onPulledToRefreshPastMeetups,
                    onMeetupClicked = onMeetupClicked
                )
            }
        }
    }
}

@Composable
private fun MeetupListContent(
    meetups: LazyPagingItems<MeetupHistoryData>,
    config: GlobalConfig?,
    isMetric: Boolean,
    emptyStateRes: Int,
    onPullToRefresh: () -> Unit,
    onMeetupClicked: (MeetupHistoryData, String, String?) -> Unit
) {
    // The indicator tracks only the refresh load state, so appending further pages while scrolling
    // does not show it.
    PullToRefreshBox(
        refreshing = meetups.loadState.refresh == LoadState.Loading,
        onRefresh = onPullToRefresh
    ) {
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(vertical = 8.dp)
        ) {
            // itemCount is zero both before the first page arrives and when a loaded list is truly
            // empty, so the empty-state text can also show during the initial load.
            if (meetups.itemCount == 0) {
                item {
                    EmptyStateView(stringResource(emptyStateRes))
                }
            }

            // Reading meetups[index] tells the pager which item is being accessed, which drives
            // loading of further pages as the list scrolls; a null entry (a placeholder not yet
            // loaded) draws nothing for that row.
            items(meetups.itemCount) { index ->
                meetups[index]?.let { meetup ->
                    MeetupView(
                        data = meetup,
                        config = config,
                        isMetric = isMetric,
                        onMeetupClicked = onMeetupClicked
                    )
                }
            }
        }
    }
}

@Composable
internal fun EmptyStateView(text: String) {
    Text(
        text = text,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp, vertical = 16.dp),
        style = MaterialTheme.typography.body1
    )
}

@Composable
private fun MeetupView(
    data: MeetupHistoryData,
    config: GlobalConfig?,
    isMetric: Boolean,
    onMeetupClicked: (MeetupHistoryData, String, String?) -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable {
                // The click passes the event name and the raw header image path from the data, not
                // the sized URL built for the thumbnail below.
                onMeetupClicked(data, data.event.name, data.event.headerImage.path)
            }
            .padding(horizontal = 24.dp, vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // When config is null or the built URL is blank the model is null, and the Sand background
        // drawn behind the clipped square stays visible; a failed load also paints Sand through
        // the error painter.
        AsyncImage(
            // Blank URLs are treated as no image
            model = config?.buildFitUrl(
                LocalDensity.current.run {
                    // Both dimensions are 76 dp converted to pixels at the current density,
                    // matching the Modifier.size below; at a density of 2.0 buildFitUrl gets 152
                    // and 152.
                    76.dp.toPx().toInt()
                },
                LocalDensity.current.run {
                    76.dp.toPx().toInt()
                },
                data.event.headerImage.path.orEmpty()
            )?.takeIf { it.isNotBlank() },
            modifier = Modifier
                .size(76.dp, 76.dp)
                .clip(RoundedCornerShape(4.dp))
                .background(ThemeColors.Sand),
            contentDescription = null,
            contentScale = ContentScale.Crop,
            error = ColorPainter(ThemeColors.Sand)
        )

        // weight(1f) gives the text column all width left between the fixed 76 dp image and the 16
        // dp arrow.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 16.dp)
        ) {
            // Long event names are cut to a single line with an ellipsis instead of wrapping.
            Text(
                text = data.event.name.uppercase(Locale.getDefault()),
                style = MaterialTheme.typography.subtitle2,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )

            Text(
                text = data.date.formatShortDate(LocalContext.current),
                modifier = Modifier
                    .padding(top = 4.dp),
                style = MaterialTheme.typography.body1
            )

            // A null secondsPerKm falls back to 0.0. isMetric goes to formatMinutesSeconds and
            // also picks the kilometers or miles label. That label is substituted into the
            // lowercased set_goal_min_mi format string and appended after a space.
            Text(
                text = (data.event.trainingConfig.secondsPerKm ?: 0.0).formatMinutesSeconds(isMetric) + " " +
                        String.format(
                            stringResource(R.string.set_goal_min_mi).lowercase(Locale.getDefault()),
                            stringResource(if (isMetric) R.string.demo_run_run_data__distance_kilometers else R.string.demo_run_run_data__distance_miles)
                        ),
                style = MaterialTheme.typography.body1
            )
        }

        // The empty contentDescription gives accessibility services no label for the arrow;
        // fillMaxHeight followed by size(16.dp) leaves it a 16 dp square centered in the row.
        Icon(
            imageVector = ImageVector.vectorResource(R.drawable.ic_actionable_rightarrow),
            contentDescription = "",
            modifier = Modifier
                .fillMaxHeight()
                .align(Alignment.CenterVertically)
                .size(16.dp),
            tint = ThemeColors.Amber
        )
    }
}
